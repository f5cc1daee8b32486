// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher), whose native libsqlcipher is built
// for Android only. Only the members the app calls; the work goes to android.database.sqlite (real SQLite under
// Robolectric). The passphrase is accepted and not used: on this host the database is NOT encrypted.
package net.sqlcipher.database;

public class SQLiteStatement {
    final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void execute() {
        statement.execute();
    }

    public void close() {
        statement.close();
    }
}
