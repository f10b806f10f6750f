package es.dortavex.descriptivestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks values from the usual two-sided t table. At 100000 degrees of freedom the value is
 * already the normal 1.960, and alpha 0.01 gives a wider 4.604 for 4 degrees of freedom.
 */
public class StudentTTest {

	@Test
	public void twoSidedCriticalValues() {
		assertEquals(12.706, StudentT.tTable(1, 0.05), 1e-3);
		assertEquals(2.776, StudentT.tTable(4, 0.05), 1e-3);
		assertEquals(2.042, StudentT.tTable(30, 0.05), 1e-3);
		assertEquals(1.960, StudentT.tTable(100000, 0.05), 1e-3);
		assertEquals(4.604, StudentT.tTable(4, 0.01), 1e-3);
	}

	@Test
	public void noDegreesOfFreedomIsNaN() {
		// Zero degrees of freedom is what an empty list gives, and it yields NaN rather than an
		// exception.
		assertTrue(Double.isNaN(StudentT.tTable(0, 0.05)));
	}
}
