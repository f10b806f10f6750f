/*
 * Shows one stored row in data and chart tabs. onCreate reads the row id and columns from the
 * intent before calling ponPestanas, so fragments created afterwards can read them through the
 * getters. Update writes back the current values, which the data fragment may have replaced
 * through setDatos, with a new ahora() time. Delete removes the row by id. Either way a toast is
 * shown and the screen finishes, and Almacenados reloads when it resumes.
 */
package es.dortavex.descriptivestatistics;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

/**
 * One stored list, sent by Almacenados as extras named after the table's columns: data and chart
 * tabs, and a menu that updates or deletes the row.
 */
public class Secundaria extends ActividadPestanas {
	private long fila;
	private String fecha;
	private AdaptadorBD bd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The id is −1 when the extra is absent, and actualizar and delete then receive that id.
		fila = intent.getLongExtra(AdaptadorBD.COLUMNAS[0], -1);
		idNum = intent.getStringExtra(AdaptadorBD.COLUMNAS[1]);
		descripcion = intent.getStringExtra(AdaptadorBD.COLUMNAS[2]);
		listaNumeros = intent.getStringExtra(AdaptadorBD.COLUMNAS[3]);
		fecha = intent.getStringExtra(AdaptadorBD.COLUMNAS[4]);
		bd = new AdaptadorBD(this);
		ponPestanas(new Class<?>[] { Fragmento1_Sec.class, Fragmento2_Sec.class }, new int[] { R.string.datos, R.string.grafica },
				R.menu.secundaria);
	}

	public String getListaNumeros() {
		return listaNumeros;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getFecha() {
		return fecha;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int aviso;
		if (item.getItemId() == R.id.actualizar) {
			bd.actualizar(fila, idNum, descripcion, listaNumeros, ahora());
			aviso = R.string.actualizado;
		} else if (item.getItemId() == R.id.borrar) {
			bd.delete(fila);
			aviso = R.string.borrado;
		} else {
			return super.onOptionsItemSelected(item);
		}
		Toast.makeText(this, aviso, Toast.LENGTH_SHORT).show();
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		// Closes the helper that stays open for the activity's whole life, from onCreate on.
		bd.close();
		super.onDestroy();
	}
}
