/*
 * Edge cases of Calcula. One value gives a NaN deviation but a zero range. An empty list sums to
 * zero with a NaN mean and deviation. The median is taken from unsorted input.
 */
package es.dortavex.descriptivestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CalculaTest {

	@Test
	public void oneValueHasNoDeviationAndNoRange() {
		assertTrue(Float.isNaN(Calcula.sd(Arrays.asList(5f))));
		assertEquals(0f, Calcula.range(Arrays.asList(5f)), 0f);
	}

	@Test
	public void emptyListSumsToZeroWithNoMean() {
		assertEquals(0f, Calcula.sum(new ArrayList<Float>()), 0f);
		assertTrue(Float.isNaN(Calcula.mean(new ArrayList<Float>())));
		assertTrue(Float.isNaN(Calcula.sd(new ArrayList<Float>())));
	}

	@Test
	public void medianOfUnsortedValuesIsTheMiddleOne() {
		assertEquals(3f, Calcula.median(Arrays.asList(5f, 1f, 3f)), 0f);
	}
}
