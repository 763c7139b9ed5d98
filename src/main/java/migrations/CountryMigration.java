/*
 * Room migration from schema 1 to 2: creates the custom_countries table and a unique index on its
 * name, and changes no existing table.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 1 to 2 of the country database: version 2 adds the table of the user's own countries.
 */
public final class CountryMigration extends Migration {
    public CountryMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps the step from failing where the table already exists; the columns
        // must match the version-2 schema Room expects, or its check after migrating fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_countries` (`addTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `iso2` TEXT NOT NULL, `capital` TEXT NOT NULL, `currency_name` TEXT NOT NULL, `currency` TEXT NOT NULL, `currency_symbol` TEXT NOT NULL, `region` TEXT NOT NULL, `sub_region` TEXT NOT NULL, `languages` TEXT NOT NULL, `fav` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // With this index, inserting a second row with an existing name fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_countries_name` ON `custom_countries` (`name`)");
    }
}
