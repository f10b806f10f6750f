/*
 * Robolectric tests of the start screen through its views. inicia builds the activity and runs
 * pending main-looper tasks, so the pager's fragments exist and have filled their views. texto
 * reads a TextView by id. The tests cover statistics for a typed list, skipped tokens, the chart
 * being rebuilt on each edit, saving, opening the stored lists, and the help text in two
 * languages.
 */
package es.dortavex.descriptivestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	private Principal inicia() {
		Principal activity = Robolectric.buildActivity(Principal.class).setup().get();
		// Lets the pager's pending fragment work run before any view is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String texto(Principal activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsThreeTabsAndTheDataTab() {
		Principal activity = inicia();
		assertEquals(3, activity.getSupportActionBar().getTabCount());
		// Page 0, the data tab, is shown first.
		assertTrue(activity.findViewById(R.id.editText3).isShown());
		// Empty boxes: no numbers, so the mean, t and limits are NaN and nothing crashes.
		assertEquals("0", texto(activity, R.id.numero));
		assertEquals("NaN", texto(activity, R.id.t));
	}

	@Test
	public void typingNumbersShowsTheirStatistics() {
		Principal activity = inicia();
		((EditText) activity.findViewById(R.id.editText3)).setText("2, 4, 4, 6");
		assertEquals("4", texto(activity, R.id.numero));
		assertEquals("16.0", texto(activity, R.id.suma));
		assertEquals("4.0", texto(activity, R.id.media));
		assertEquals("4.0", texto(activity, R.id.rango));
		// Sample deviation: the squared deviations 4, 0, 0 and 4 sum to 8, divided by n − 1 = 3
		// that gives 2.667, and its root is 1.633.
		assertEquals(1.633, Float.parseFloat(texto(activity, R.id.desviacion)), 1e-3);
		// 3.182 is the two-sided 0.05 value for n − 1 = 3 degrees of freedom.
		assertEquals(3.182, Float.parseFloat(texto(activity, R.id.t)), 1e-3);
		// half-width t·s/√n = 3.182·1.633/2
		assertEquals(2.598, Float.parseFloat(texto(activity, R.id.intervalo)), 1e-3);
		// The UCL is the mean plus the half-width, 4 + 2.598, and the LCL is 4 − 2.598 = 1.402.
		assertEquals(6.598, Float.parseFloat(texto(activity, R.id.uclValue)), 1e-3);
		assertEquals(1.402, Float.parseFloat(texto(activity, R.id.lclValue)), 1e-3);
	}

	@Test
	public void wordsBetweenNumbersAreSkipped() {
		Principal activity = inicia();
		((EditText) activity.findViewById(R.id.editText3)).setText("2, x, 1.2.3, 4");
		// Only 2 and 4 count, because "x" and "1.2.3" are not numbers.
		assertEquals("2", texto(activity, R.id.numero));
		assertEquals("3.0", texto(activity, R.id.media));
		// Two numbers: 1 degree of freedom, whatever the tokens were.
		assertEquals(12.706, Float.parseFloat(texto(activity, R.id.t)), 1e-3);
	}

	@Test
	public void typingRedrawsTheChartFromTheNumbers() {
		Principal activity = inicia();
		// The chart fragment is found by the tag it handed to the activity.
		GraphViewMean antes = grafica(activity);
		((EditText) activity.findViewById(R.id.editText3)).setText("[1, 2, 3]");
		shadowOf(Looper.getMainLooper()).idle();
		GraphViewMean despues = grafica(activity);
		// Editing replaces the chart view with a new one rather than changing the old one.
		assertNotSame(antes, despues);
		// The bracketed list still gives three values and so three dots.
		assertEquals(3, Lienzo.dibuja(despues).puntos.size());
	}

	private GraphViewMean grafica(Principal activity) {
		Fragment chart = activity.getSupportFragmentManager().findFragmentByTag(activity.getTabFragmentB());
		return (GraphViewMean) ((ViewGroup) chart.getView()).getChildAt(0);
	}

	@Test
	public void saveStoresTheListWithTheDate() {
		Principal activity = inicia();
		((EditText) activity.findViewById(R.id.spcValues)).setText("A-1");
		((EditText) activity.findViewById(R.id.editText1)).setText("pesos");
		((EditText) activity.findViewById(R.id.editText3)).setText("2 4");
		shadowOf(activity).clickMenuItem(R.id.guardar);
		// A new helper on the same database reads back what the menu item saved.
		Cursor filas = new AdaptadorBD(activity).query("listas", AdaptadorBD.COLUMNAS);
		assertTrue(filas.moveToFirst());
		assertEquals("A-1|pesos|2 4", filas.getString(1) + "|" + filas.getString(2) + "|" + filas.getString(3));
		// The date column holds text in the ahora() format.
		assertTrue(filas.getString(4).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// One click stores exactly one row.
		assertEquals(1, filas.getCount());
	}

	@Test
	public void menuOpensTheStoredLists() {
		Principal activity = inicia();
		shadowOf(activity).clickMenuItem(R.id.almacenados);
		assertEquals(Almacenados.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private void ayuda(String idioma, String texto) {
		// Sets the default locale before the activity is built, so the help tab is created in that
		// language.
		Locale.setDefault(new Locale(idioma));
		Principal activity = inicia();
		// Selecting the help tab moves the pager to page 2, and idling lets that fragment create
		// its view.
		activity.getSupportActionBar().setSelectedNavigationItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		Spanned ayuda = (Spanned) ((TextView) activity.findViewById(R.id.html_text)).getText();
		assertTrue(ayuda.toString().startsWith(texto));
		ImageSpan[] imagenes = ayuda.getSpans(0, ayuda.length(), ImageSpan.class);
		// There must be three images, each with a nonzero width, so none was left as an empty
		// drawable.
		assertEquals(3, imagenes.length);
		for (ImageSpan imagen : imagenes) {
			assertTrue(imagen.getDrawable().getBounds().width() > 0);
		}
	}

	@Test
	public void helpIsInEnglish() {
		ayuda("en", "The Mean:");
	}

	@Test
	public void helpIsInSpanishOnASpanishDevice() {
		ayuda("es", "La Media:");
	}
}
