/*
 * Opens Secundaria the way the app does. One row is inserted, Almacenados is built, and
 * AlmacenadosTest.toca touches the row to get the intent that starts Secundaria. The tests then
 * check the row and its statistics on the data tab, and that update and delete change the database
 * and finish the screen. filas reads the table through the test's own helper and moves to its
 * first row.
 */
package es.dortavex.descriptivestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecundariaTest {
	private static final String FECHA = "2026-01-02 03:04:05";
	private AdaptadorBD bd;
	private Secundaria activity;

	@Before
	public void abreLaFilaGuardada() {
		bd = new AdaptadorBD(RuntimeEnvironment.getApplication());
		// The same list as in PrincipalTest, so the statistics match there: mean 4 and UCL 6.598.
		bd.insert("A-1", "pesos", "2, 4, 4, 6", FECHA);
		Almacenados lista = Robolectric.buildActivity(Almacenados.class).setup().get();
		activity = Robolectric.buildActivity(Secundaria.class, AlmacenadosTest.toca(lista, 0)).setup().get();
	}

	private String texto(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Cursor filas() {
		Cursor filas = bd.query("listas", AdaptadorBD.COLUMNAS);
		filas.moveToFirst();
		return filas;
	}

	@Test
	public void showsTheStoredRowAndItsStatistics() {
		assertEquals("A-1|pesos|2, 4, 4, 6|" + FECHA, texto(R.id.spcValues) + "|" + texto(R.id.editText1) + "|" + texto(R.id.editText3) + "|"
				+ texto(R.id.fecha_sec));
		assertEquals("4", texto(R.id.numero));
		assertEquals("4.0", texto(R.id.media));
		assertEquals(6.598, Float.parseFloat(texto(R.id.uclValue)), 1e-3);
	}

	@Test
	public void updateWritesTheEditedListWithANewDate() {
		((EditText) activity.findViewById(R.id.editText3)).setText("[1, 2, 3]");
		// "[1, 2, 3]" gives three values and 2 degrees of freedom, and so t = 4.303.
		assertEquals("3", texto(R.id.numero));
		assertEquals(4.303, Float.parseFloat(texto(R.id.t)), 1e-3);
		shadowOf(activity).clickMenuItem(R.id.actualizar);
		Cursor filas = filas();
		assertEquals("A-1|pesos|[1, 2, 3]", filas.getString(1) + "|" + filas.getString(2) + "|" + filas.getString(3));
		// The update stamps the time from ahora(), not the stored one.
		assertNotEquals(FECHA, filas.getString(4));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deleteRemovesTheRow() {
		shadowOf(activity).clickMenuItem(R.id.borrar);
		// Deleting the only row leaves the table empty.
		assertEquals(0, filas().getCount());
		assertTrue(activity.isFinishing());
	}
}
