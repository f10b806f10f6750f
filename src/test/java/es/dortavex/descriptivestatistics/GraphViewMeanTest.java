/*
 * Draws GraphViewMean onto a recording Lienzo and checks the coordinates. dibuja gives each value
 * a vertical label of its own text, so a test can find the y of a value's label. It also gives one
 * horizontal label more than there are values, and it fails if any drawn line has a NaN or
 * infinite coordinate. altura returns the y of the first line drawn in a given colour.
 */
package es.dortavex.descriptivestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphViewMeanTest {

	private Lienzo dibuja(float[] valores, float media, float ucl, float lcl) {
		// With n values and n + 1 labels, the denominator in x is n, so the values take the first
		// n of n + 1 evenly spaced positions.
		String[] horlabels = new String[valores.length + 1];
		String[] verlabels = new String[valores.length];
		Arrays.fill(horlabels, "");
		for (int i = 0; i < valores.length; i++) {
			verlabels[i] = String.valueOf(valores[i]);
		}
		Lienzo lienzo = Lienzo.dibuja(new GraphViewMean(RuntimeEnvironment.getApplication(), false, valores, media, ucl, lcl, "t",
				horlabels, verlabels, GraphViewMean.LINE));
		for (float[] linea : lienzo.lineas) {
			for (int i = 0; i < 4; i++) {
				assertFalse(Float.isNaN(linea[i]) || Float.isInfinite(linea[i]));
			}
		}
		return lienzo;
	}

	private float altura(Lienzo lienzo, int color) {
		for (float[] linea : lienzo.lineas) {
			if (linea[4] == color) {
				return linea[1];
			}
		}
		throw new AssertionError("no line of that colour");
	}

	@Test
	public void limitsSitOnTheLabelledScale() {
		// UCL 10, LCL 4: the scale runs from 11.8 at the top to 2.2 at the bottom, where the
		// labels of those two values stand.
		Lienzo lienzo = dibuja(new float[] { 11.8f, 2.2f }, 7, 10, 4);
		float arriba = lienzo.textos.get("11.8"), abajo = lienzo.textos.get("2.2");
		// The two points, at 11.8 and 2.2, land on the first and last vertical labels because
		// those values are exactly the ends of the scale.
		assertEquals(arriba, lienzo.puntos.get(0)[1], 0.01);
		assertEquals(abajo, lienzo.puntos.get(1)[1], 0.01);
		// Red at 10 lies (11.8 − 10)/9.6 of the way down. Blue at 7 lies 4.8/9.6 and magenta at 4
		// lies 7.8/9.6.
		assertEquals(arriba + (abajo - arriba) * 1.8f / 9.6f, altura(lienzo, Color.RED), 0.01);
		assertEquals(arriba + (abajo - arriba) * 4.8f / 9.6f, altura(lienzo, Color.BLUE), 0.01);
		assertEquals(arriba + (abajo - arriba) * 7.8f / 9.6f, altura(lienzo, Color.MAGENTA), 0.01);
	}

	@Test
	public void emptyOneAndEqualValuesDrawWithoutNaN() {
		// With no values and every input NaN, the fallback range of −1 to 1 and the NaN test in
		// linea keep every drawn line finite, and dibuja checks that.
		dibuja(new float[0], Float.NaN, Float.NaN, Float.NaN);
		// One value gives one dot, no segment and only the mean line, because the limits are NaN.
		assertEquals(1, dibuja(new float[] { 5 }, 5, Float.NaN, Float.NaN).puntos.size());
		// Two segments joining the values, then the mean, UCL and LCL lines.
		assertEquals(5, dibuja(new float[] { 5, 5, 5 }, 5, 5, 5).lineas.size());
	}
}
