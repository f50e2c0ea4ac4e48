/*
 * Runs ReportGen.main end to end in a temporary folder that is new for each test: report writes
 * the input rows and reads the JPEG back, and the tests check its size and error-cell colours, and
 * what main does on bad arguments or missing input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportGenTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	BufferedImage report(String... rows) throws Exception {
		File in = folder.newFile("in.txt");
		Files.write(in.toPath(), String.join("\n", rows).getBytes("UTF-8"));
		File out = new File(folder.getRoot(), "out.jpg");
		ReportGen.main(new String[] { in.getPath(), out.getPath() });
		return ImageIO.read(out);
	}

	static String row(String error) {
		// Eleven comma-separated fields; the error rate is the eighth.
		return "HTTP Request,100,12,10,20,5,40," + error + ",8.3,1.2,3.4";
	}

	@Test
	public void drawsOneTableRowPerInputLine() throws Exception {
		BufferedImage image = report(row("0.00%"), row("0.00%"));
		assertEquals(1330, image.getWidth());
		// Two input rows plus three further 40-pixel rows and 20 extra: (2 + 3) * 40 + 20 = 220.
		assertEquals((2 + 3) * 40 + 20, image.getHeight());
	}

	@Test
	public void drawsErrorRateRedUnlessZero() throws Exception {
		BufferedImage image = report(row("0.00%"), row("2.50%"), row("10.00%"));
		boolean[] expected = { false, true, true };
		for (int n = 0; n < expected.length; n++) {
			boolean red = false;
			for (int x = 957; x < 1052; x++) {
				// For n = 0 this scans y from 91 to 129 and x from 957 to 1051, inside one
				// 40-pixel band per input row.
				for (int y = 51 + 40 * (n + 1); y < 50 + 40 * (n + 2); y++) {
					int rgb = image.getRGB(x, y);
					// Loose thresholds on the red, green and blue channels tolerate JPEG colour
					// shifts.
					red |= (rgb >> 16 & 0xff) > 150 && (rgb >> 8 & 0xff) < 90 && (rgb & 0xff) < 90;
				}
			}
			assertEquals("row " + n, expected[n], red);
		}
	}

	@Test
	public void missingInputWritesNoImage() {
		File out = new File(folder.getRoot(), "out.jpg");
		ReportGen.main(new String[] { new File(folder.getRoot(), "none.txt").getPath(), out.getPath() });
		assertFalse(out.exists());
	}

	@Test
	public void wrongArgumentCountOnlyPrintsMessage() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		PrintStream stderr = System.err;
		System.setOut(new PrintStream(out));
		System.setErr(new PrintStream(err));
		try {
			ReportGen.main(new String[] { "in.txt" });
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		assertEquals("No command line arguments", out.toString().trim());
		assertEquals("", err.toString());
	}
}
