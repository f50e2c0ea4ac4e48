// Stand-in for the JPEG codec class of Sun's old JDK, gone since Java 7: only the member ReportGen calls.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
