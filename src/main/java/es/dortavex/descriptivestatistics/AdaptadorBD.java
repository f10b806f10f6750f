package es.dortavex.descriptivestatistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SQLite file holding the single table "listas"; each row stores idnum, description,
 * number list and date as text, all NOT NULL.
 */
public class AdaptadorBD {
	private static final int VERSION_BASE_DATOS = 1;
	private static final String NOMBRE_BASE_DATOS = "miestadistica.db";
	private static final String NOMBRE_TABLA = "listas";
	static final String[] COLUMNAS = { "_id", "idnum", "description", "lista", "date" };

	private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + NOMBRE_TABLA; // OJO CON ESTO, BORRA LA TABLA

	private static final String INSERT = "insert into " + NOMBRE_TABLA + "(" + COLUMNAS[1] + "," + COLUMNAS[2] + "," + COLUMNAS[3] + "," + COLUMNAS[4] + ") "
			+ "values (?,?,?,?)";
	private static final String CREATE_DB = "create table " + NOMBRE_TABLA + " (" + COLUMNAS[0] + " integer primary key autoincrement, " + COLUMNAS[1]
			+ " text not null, " + COLUMNAS[2] + " text not null, " + COLUMNAS[3] + " text not null, " + COLUMNAS[4] + " text not null);";

	private SQLiteDatabase db;
	private SQLiteStatement insertStatement;
	private Context context;

	public AdaptadorBD(Context context) {
		this.context = context;
		// The first getWritableDatabase on a device runs MiOpenHelper.onCreate, so the table
		// exists before INSERT is compiled below.
		MiOpenHelper openHelper = new MiOpenHelper(this.context);
		this.db = openHelper.getWritableDatabase();
		// Compiled once and reused by every insert; each call rebinds all four parameters,
		// replacing the previous ones.
		this.insertStatement = db.compileStatement(INSERT);
	}

	/**
	 * Returns the new _id, or -1 if SQLite rejects the row. Parameters bind by 1-based position in
	 * COLUMNAS[1..4] order; Android throws IllegalArgumentException for a null string.
	 */
	public long insert(String idnum, String descrp, String lista, String fecha) {
		this.insertStatement.bindString(1, idnum); // Añadir el texto en su sitio...
		this.insertStatement.bindString(2, descrp); // Añadir el texto en su sitio...
		this.insertStatement.bindString(3, lista); // Añadir el texto en su sitio...
		this.insertStatement.bindString(4, fecha); // Añadir el texto en su sitio...

		return this.insertStatement.executeInsert(); // SQLiteStatement sirve para
														// estas insersiones de datos.
	}

	/**
	 * The row is chosen by _id. The result is always true; the count that update returns is never
	 * read.
	 */
	public boolean actualizar(long fila, String idNumeros, String descripcionNumeros, String listado, String currentDateandTime) {

		ContentValues valoresActualizar = new ContentValues();
		valoresActualizar.put(COLUMNAS[1], idNumeros);
		valoresActualizar.put(COLUMNAS[2], descripcionNumeros);
		valoresActualizar.put(COLUMNAS[3], listado);
		valoresActualizar.put(COLUMNAS[4], currentDateandTime);

		// fila is a long, so the concatenated clause holds only digits, e.g. "_id=7".
		String where = COLUMNAS[0] + "=" + fila;

		db.update(NOMBRE_TABLA, valoresActualizar, where, null);

		return true;
	}

	public int deleteAll() {
		// Clearing the sqlite_sequence entry restarts AUTOINCREMENT, so the next insert gets _id
		// 1. The literal 'listas' must match NOMBRE_TABLA.
		db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'listas'");
		return this.db.delete(NOMBRE_TABLA, null, null); // Borra todas las
		// filas, con el autoincremento ya reiniciado.
	}

	/**
	 * Returns only the idnum column (index 1), in table order; an empty table gives an empty list.
	 */
	public List<String> selectAll() {
		List<String> list = new ArrayList<String>();
		Cursor cursor = this.db.query(NOMBRE_TABLA, COLUMNAS, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	// método para ejecutar una query sobre nuestra tabla
	public Cursor query(String tabla, String[] columnas) {
		// distinct=true with no WHERE clause. The caller owns the returned cursor and must close
		// it.
		return db.query(true, tabla, // Tabla
				columnas, // Columnas.
				null, null, null, null, null, null);
	}

	// método para ejecutar una query sobre nuestra tabla buscando un número en
	// especial
	public Cursor queryIdNumber(String idNum) {
		// The wrapping '%' makes this a substring match; '%' or '_' typed by the user act as
		// wildcards too. An empty idNum matches every row.
		String[] selectionArgs = { '%' + idNum + '%' };

		String where = COLUMNAS[1] + " like ?";

		return db.query(NOMBRE_TABLA, COLUMNAS, where, selectionArgs, null, null, null);
	}

	// método para ejecutar una query sobre nuestra tabla buscando una
	// descripción en especial
	public Cursor queryDescription(String desc) {
		String[] selectionArgs = { '%' + desc + '%' };

		String where = COLUMNAS[2] + " like ?";

		return db.query(NOMBRE_TABLA, COLUMNAS, where, selectionArgs, null, null, null);
	}

	// método para ejecutar una query sobre nuestra tabla buscando una
	// descripción o un ID en especial
	public Cursor queryDescIdNumber(String descID) {
		String[] selectionArgs = { '%' + descID + '%' };

		String where = COLUMNAS[2] + " like ?";

		Cursor cursorDescId = db.query(NOMBRE_TABLA, COLUMNAS, where, selectionArgs, null, null, null);

		// Rows already matched by description are left out here, so none comes twice.
		where = COLUMNAS[1] + " like ? and " + COLUMNAS[2] + " not like ?";

		Cursor cursorIdNum = db.query(NOMBRE_TABLA, COLUMNAS, where, new String[] { selectionArgs[0], selectionArgs[0] }, null, null, null);

		Cursor[] m = { cursorDescId, cursorIdNum };

		return new MergeCursor(m);
	}

	// Este método borra una fila por su ID
	public int delete(long fila) {
		String where = COLUMNAS[0] + "=" + fila;
		return db.delete(NOMBRE_TABLA, where, null);
	}

	public void close() {
		db.close();
	}

	private static class MiOpenHelper extends SQLiteOpenHelper {

		MiOpenHelper(Context context) {
			super(context, NOMBRE_BASE_DATOS, null, VERSION_BASE_DATOS);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_DB);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("SQL", "onUpgrade: eliminando tabla si ésta existe, y creándola de nuevo");
			db.execSQL(DROP_TABLE);

			onCreate(db);
		}
	}
}
