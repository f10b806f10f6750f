/*
 * Robolectric tests for the stored-lists screen. Each test first inserts two rows through
 * AdaptadorBD and then builds the activity, so the reload in onResume already lists them.
 * descripciones turns the description column of the cursor the adapter holds at that moment into
 * text, in display order. toca performs a row click and returns the intent it started, and
 * SecundariaTest reuses it to open a stored row.
 */
package es.dortavex.descriptivestatistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlmacenadosTest {
	private Almacenados activity;

	@Before
	public void guardaDos() {
		AdaptadorBD bd = new AdaptadorBD(RuntimeEnvironment.getApplication());
		bd.insert("A-1", "pesos", "2 4", "2026-01-01 10:00:00");
		bd.insert("B-2", "alturas A", "1 2 3", "2026-01-02 11:00:00");
		bd.close();
		activity = Robolectric.buildActivity(Almacenados.class).setup().get();
	}

	private String descripciones() {
		// Reads the adapter's current cursor, so each call sees the result of the latest filtra.
		Cursor filas = ((android.widget.CursorAdapter) activity.getListAdapter()).getCursor();
		StringBuilder texto = new StringBuilder();
		// On an empty cursor isAfterLast is true straight away, so no rows give an empty string.
		for (filas.moveToFirst(); !filas.isAfterLast(); filas.moveToNext()) {
			texto.append(filas.getString(2)).append(';');
		}
		return texto.toString();
	}

	@Test
	public void listsTheSavedRowsSuggestsTheirIdsAndDeletesAll() {
		assertEquals("pesos;alturas A;", descripciones());
		// Two stored rows give two ID suggestions.
		assertEquals(2, ((android.widget.AutoCompleteTextView) activity.findViewById(R.id.buscar)).getAdapter().getCount());
		shadowOf(activity).clickMenuItem(R.id.borrarTodo);
		assertEquals("", descripciones());
	}

	@Test
	public void searchFiltersByTheChosenField() {
		((EditText) activity.findViewById(R.id.buscar)).setText("A");
		// Either field: description matches first, then ID number.
		assertEquals("alturas A;pesos;", descripciones());
		((RadioButton) activity.findViewById(R.id.porId)).setChecked(true);
		// An ID search for "A" finds only A-1, whose description is pesos.
		assertEquals("pesos;", descripciones());
		((RadioButton) activity.findViewById(R.id.porDesc)).setChecked(true);
		// A description search finds only "alturas A".
		assertEquals("alturas A;", descripciones());
		((EditText) activity.findViewById(R.id.buscar)).setText("");
		// Clearing the text shows every row again, although the radio is still on description.
		assertEquals("pesos;alturas A;", descripciones());
	}

	/** Touches a row of the list and returns the Intent that it starts. */
	static Intent toca(Almacenados activity, int posicion) {
		ListView lista = activity.getListView();
		// Passes the adapter's id for the position, which becomes the _id extra.
		lista.performItemClick(null, posicion, lista.getItemIdAtPosition(posicion));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void touchingARowOpensItInSecundaria() {
		Intent intent = toca(activity, 1);
		assertEquals(Secundaria.class.getName(), intent.getComponent().getClassName());
		// Position 1 is the second inserted row, whose id is 2.
		assertEquals(2, intent.getLongExtra("_id", -1));
		assertEquals("B-2|alturas A|1 2 3|2026-01-02 11:00:00", intent.getStringExtra("idnum") + "|" + intent.getStringExtra("description")
				+ "|" + intent.getStringExtra("lista") + "|" + intent.getStringExtra("date"));
	}
}
