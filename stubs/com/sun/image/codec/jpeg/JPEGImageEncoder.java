// Stand-in for the JPEG encoder of Sun's old JDK, gone since Java 7: hands the work to javax.imageio's JPEG writer.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

public class JPEGImageEncoder {
	private final OutputStream dest;

	JPEGImageEncoder(OutputStream dest) {
		this.dest = dest;
	}

	public void encode(BufferedImage image) throws IOException {
		ImageIO.write(image, "jpeg", dest);
	}
}
