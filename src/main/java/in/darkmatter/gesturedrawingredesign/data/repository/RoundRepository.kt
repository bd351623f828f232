/*
 * An empty interface that RoundRepositoryImpl implements; it declares no members.
 */
package `in`.darkmatter.gesturedrawingredesign.data.repository

interface RoundRepository {
}
