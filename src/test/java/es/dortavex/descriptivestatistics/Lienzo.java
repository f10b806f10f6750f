/*
 * A test canvas that records what GraphViewMean draws instead of painting it, by overriding
 * drawLine, drawCircle and drawText. dibuja lays the view out at 480 by 320 and draws it once, so
 * every test works with the same size.
 */
package es.dortavex.descriptivestatistics;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A canvas that records the lines ({x0, y0, x1, y1, colour}), points and texts it is given. */
class Lienzo extends Canvas {
	final List<float[]> lineas = new ArrayList<float[]>();
	final List<float[]> puntos = new ArrayList<float[]>();
	final Map<String, Float> textos = new HashMap<String, Float>();

	static Lienzo dibuja(GraphViewMean grafica) {
		Lienzo lienzo = new Lienzo();
		grafica.layout(0, 0, 480, 320);
		grafica.draw(lienzo);
		return lienzo;
	}

	@Override
	public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
		// The colour is read from the paint at call time, because GraphViewMean reuses one Paint
		// and changes its colour between lines.
		lineas.add(new float[] { x0, y0, x1, y1, paint.getColor() });
	}

	@Override
	public void drawText(String texto, float x, float y, Paint paint) {
		// Keyed by text, so repeated texts such as the empty horizontal labels keep only the last
		// y.
		textos.put(texto, y);
	}

	@Override
	public void drawCircle(float x, float y, float radio, Paint paint) {
		puntos.add(new float[] { x, y });
	}
}
