package es.dortavex.descriptivestatistics;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** A canvas that records the lines ({x0, y0, x1, y1, colour}) and the points it is given. */
class Lienzo extends Canvas {
	final List<float[]> lineas = new ArrayList<float[]>();
	final List<float[]> puntos = new ArrayList<float[]>();

	static Lienzo dibuja(GraphViewMean grafica) {
		Lienzo lienzo = new Lienzo();
		grafica.layout(0, 0, 480, 320);
		grafica.draw(lienzo);
		return lienzo;
	}

	@Override
	public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
		lineas.add(new float[] { x0, y0, x1, y1, paint.getColor() });
	}

	@Override
	public void drawCircle(float x, float y, float radio, Paint paint) {
		puntos.add(new float[] { x, y });
	}
}
