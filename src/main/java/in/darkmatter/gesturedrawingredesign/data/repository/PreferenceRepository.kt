/*
 * An empty interface that PreferenceRepositoryImpl implements; it declares no members.
 */
package `in`.darkmatter.gesturedrawingredesign.data.repository

interface PreferenceRepository {
}
