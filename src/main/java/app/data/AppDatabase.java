package app.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.dao.CacheDao;
import app.data.dao.CityDao;
import app.data.entity.CacheEntity;
import app.data.entity.CityEntity;

/**
 * The app's database: saved cities and cached data. The Application opens it once with
 * {@link #init(Context)}; screens read it on the main thread.
 */
@Database(entities = {CityEntity.class, CacheEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract CityDao getCityDao();

    public abstract CacheDao getCacheDao();

    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.close();
        }
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "bendizhun.db")
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppDatabase.init has not run");
        }
        return instance;
    }
}
