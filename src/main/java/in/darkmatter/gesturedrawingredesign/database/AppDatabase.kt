/*
 * Provides one lazily built Room database named gesture-db, shared by every caller, and exposes
 * its three DAOs.
 */
package `in`.darkmatter.gesturedrawingredesign.database

import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import `in`.darkmatter.gesturedrawingredesign.database.dao.LibImageDao
import `in`.darkmatter.gesturedrawingredesign.database.dao.LibraryDao
import `in`.darkmatter.gesturedrawingredesign.database.dao.MenuItemDao

abstract class AppDatabase: RoomDatabase() {

    abstract fun menuItemDao(): MenuItemDao

    abstract fun libraryDao(): LibraryDao

    abstract fun libImageDao(): LibImageDao

    companion object {

        private var instance: AppDatabase? = null
        private val lock = Any()

        fun getDatabase(context: Context): AppDatabase {
            // The lock makes concurrent first calls build only one database, and later calls
            // return that same instance.
            synchronized(lock) {
                if (instance == null) {
                    // Using the application context keeps the singleton from holding on to an
                    // Activity that was passed in.
                    val builder = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "gesture-db"
                    )
                    // Lets queries run on the main thread without Room throwing.
                    builder.allowMainThreadQueries()
                    instance = builder.build()
                }
                return instance as AppDatabase
            }
        }
    }
}
