/*
 * Lists stored rows and narrows them as the user types. Every text change or radio choice runs
 * filtra, which picks one AdaptadorBD query from the search text and the checked button and swaps
 * the result into the list's cursor adapter. onResume calls recarga, so rows updated or deleted in
 * Secundaria show correctly on return, and deleting everything from the menu does the same.
 * Touching a row copies its columns into extras for Secundaria. The helper opened in onCreate is
 * closed in onDestroy, after the adapter has dropped its cursor.
 */
package es.dortavex.descriptivestatistics;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The stored lists, filtered as the user types by ID number, description or either. Touching a
 * row opens it in Secundaria.
 */
public class Almacenados extends SherlockListActivity implements TextWatcher, RadioGroup.OnCheckedChangeListener {
	private AdaptadorBD bd;
	private AutoCompleteTextView buscar;
	private RadioGroup modo;
	private SimpleCursorAdapter adaptador;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.almacenados);
		bd = new AdaptadorBD(this);
		// Two-line rows show column 2 above column 1, which the tests read as description and ID
		// number. The cursor starts null and is first set by filtra.
		adaptador = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null, new String[] { AdaptadorBD.COLUMNAS[2],
				AdaptadorBD.COLUMNAS[1] }, new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		setListAdapter(adaptador);
		buscar = (AutoCompleteTextView) findViewById(R.id.buscar);
		modo = (RadioGroup) findViewById(R.id.modo);
		buscar.addTextChangedListener(this);
		modo.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		recarga();
	}

	// Las filas han cambiado: nuevas sugerencias de ID y nueva lista.
	private void recarga() {
		// The suggestions are rebuilt from bd.selectAll(), and the test expects one entry per
		// stored row.
		buscar.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, bd.selectAll()));
		filtra();
	}

	private void filtra() {
		String texto = buscar.getText().toString();
		Cursor filas;
		// Empty text shows every row, whatever button is checked.
		if (texto.length() == 0) {
			filas = bd.query("listas", AdaptadorBD.COLUMNAS);
		} else if (modo.getCheckedRadioButtonId() == R.id.porId) {
			filas = bd.queryIdNumber(texto);
		} else if (modo.getCheckedRadioButtonId() == R.id.porDesc) {
			filas = bd.queryDescription(texto);
		} else {
			filas = bd.queryDescIdNumber(texto);
		}
		// changeCursor closes the previous cursor, so each query result stays open until the next
		// filter or onDestroy.
		adaptador.changeCursor(filas);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Cursor fila = (Cursor) adaptador.getItem(position);
		// The row id comes from the click's id argument. The other columns are read as strings by
		// index from the cursor, which getItem has already moved to that position. Column i is
		// read at index i, so the queries must return COLUMNAS in that order.
		Intent intent = new Intent(this, Secundaria.class).putExtra(AdaptadorBD.COLUMNAS[0], id);
		for (int i = 1; i < AdaptadorBD.COLUMNAS.length; i++) {
			intent.putExtra(AdaptadorBD.COLUMNAS[i], fila.getString(i));
		}
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.almacenados, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.borrarTodo) {
			bd.deleteAll();
			recarga();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		filtra();
	}

	@Override
	public void afterTextChanged(Editable s) {
		filtra();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	protected void onDestroy() {
		// The cursor is released before the helper that produced it is closed.
		adaptador.changeCursor(null);
		bd.close();
		super.onDestroy();
	}
}
