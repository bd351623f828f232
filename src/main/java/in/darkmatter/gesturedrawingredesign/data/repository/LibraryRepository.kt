/*
 * An empty interface that LibraryRepositoryImpl implements; it declares no members.
 */
package `in`.darkmatter.gesturedrawingredesign.data.repository

interface LibraryRepository {
}
