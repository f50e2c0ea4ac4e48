/*
 * Reads a table of strings from an input file and draws it on an in-memory image as an
 * eleven-column report with a title, a header row, one row per data line and a timestamped remark,
 * then writes the image as a JPEG. graphicsGeneration draws into the image field and only then
 * calls createImage, which encodes that field, so createImage needs a drawn image first. main
 * takes both paths from the command line.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportGen {
	/**
	 * Filled by graphicsGeneration and read by createImage.
	 */
	BufferedImage image;

	/**
	 * Any failure, such as an unwritable path, is rethrown unchecked. Closing the buffered stream
	 * flushes it and closes the file stream.
	 */
	void createImage(String fileLocation) {
		try {
			FileOutputStream fos = new FileOutputStream(fileLocation);

			BufferedOutputStream bos = new BufferedOutputStream(fos);

			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(bos);

			encoder.encode(image);

			bos.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void graphicsGeneration(String infile, String outfile) {
		Color white = Color.WHITE;
		Color black = Color.black;
		Color red = Color.RED;
		ReadFileToArray rf = new ReadFileToArray();
		String[][] cellsValue = rf.createArray(infile);

		// With 2 data rows, totalrow is 5 and imageHeight is 5*40+20 = 220.
		int row = cellsValue.length;
		// 总行数加上3表示标题、表头和备注
		int totalrow = row + 3;

		// colwidth comes to (1330-10)/11 = 120.
		int totalcol = 11;
		// 表格宽度
		int imageWidth = 1330;
		// 表格高度
		int imageHeight = (totalrow * 40) + 20;

		// 单元格高度
		int rowheight = 40;
		// 单元格宽度
		int colwidth = (imageWidth - 10) / totalcol;

		// 表格起始位置
		int startHeight = 10;
		int startWidth = 20;
		
		image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(white);
		graphics.fillRect(0, 0, imageWidth, imageHeight);
		// 横线
		for (int j = 0; j < totalrow - 1; j++) {
			graphics.setColor(black);
			// Lines sit at y = 10 + 40*(j+1), so the title band above the first line stays open.
			graphics.drawLine(startWidth, startHeight + (j + 1) * rowheight,
					imageWidth - 5, startHeight + (j + 1) * rowheight);
		}
		// 竖线
		for (int k = 0; k < totalcol; k++) {
			graphics.setColor(black);
			if (k <= 1) {
				// The first two vertical lines fall at x = 20 and 20 + 120*3 = 380, giving Label a
				// 360-pixel span. The others follow 284 + 96*k, e.g. 476 for k = 2. All stop 50
				// pixels above the bottom, leaving room for the remark.
				graphics.drawLine(startWidth + k * colwidth * 3, startHeight + rowheight, startWidth + k * colwidth * 3, imageHeight - 50);
			} else {
				graphics.drawLine(284 + k * 96, startHeight + rowheight, 284 + k * 96,
						imageHeight - 50);
			}

		}
		graphics.setColor(black);
		graphics.drawLine(imageWidth - 5, startHeight + rowheight, imageWidth - 5, imageHeight - 50);

		// 标题
		Font font = new Font("微软雅黑", Font.BOLD, 20);
		graphics.setFont(font);
		String title = "聚合报告";
		// Centering assumes ten pixels per character instead of measuring the font.
		graphics.drawString(title, (imageWidth - (title.length() * 10)) / 2, startHeight + rowheight - 15);

		// 表头
		font = new Font("Arial", Font.BOLD, 16);
		graphics.setFont(font);
		String[] headCells = new String[] { "Label", "Samples", "Average", "Median", "90%Line", "Min", "Max",
				"Error%", "TPS", "KB/sec", "Std", };
		for (int m = 0; m < headCells.length; m++) {
			
			if (m < 1) {
				// Label is centered in its 360-pixel span at eight pixels per character: 20 +
				// (360-40)/2 = 180.
				graphics.drawString(headCells[m], startWidth + colwidth * m * 3+ (360 - (headCells[m].length() * 8)) / 2,
						startHeight + rowheight * 2 - 10);
			} else {
				graphics.drawString(headCells[m], 284 + 96 * m + (96 - (headCells[m].length() * 8)) / 2,
						startHeight + rowheight * 2 - 10);
			}
		}
		
		// 数据
		font = new Font("Arial", Font.PLAIN, 14);
		graphics.setFont(font);
		for (int n = 0; n < cellsValue.length; n++) {
			String[] arr = cellsValue[n];
			for (int l = 0; l < arr.length; l++) {
				if (l == 0) {
					graphics.drawString(cellsValue[n][l], startWidth + colwidth * l * 3+ 5,
							startHeight + rowheight * (n + 3) - 10);
				} else {
					// Any Error% value other than "0.00%" is drawn red; the colour is reset to
					// black right after.
					if (l == 7&& !cellsValue[n][7].equals("0.00%")) {
						graphics.setColor(red);
					}
					// Values are centered in 96-pixel columns at seven pixels per character. Row
					// n's baseline is 40*(n+3), 10 pixels above its lower line.
					graphics.drawString(cellsValue[n][l], 284 + 96 * l + (96 - (cellsValue[n][l].length() * 7)) / 2,
							startHeight + rowheight * (n + 3) - 10);
					graphics.setColor(black);
				}
			}
			graphics.setColor(black);
		}
		// 备注
		font = new Font("微软雅黑", Font.PLAIN, 14);
		graphics.setFont(font);
		graphics.setColor(red);
		Date date = new Date();
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(date);
		String remark = "备注：聚合报告生成日期-" + time;
		graphics.drawString(remark, startWidth, imageHeight - 20);

		createImage(outfile);

	}

	public static void main(String[] args) {
		ReportGen cg = new ReportGen();
		String infile = null;
		String outfile = null;
		// Any argument count other than two prints the message and draws nothing.
		if ((args.length == 0) ||(args.length != 2)) {
			System.out.println("No command line arguments");
			return;

		} else {
			infile = args[0];
			outfile = args[1];
		}
		try {
			cg.graphicsGeneration(infile, outfile);
		} catch (Exception e) {
			// Exceptions, including those wrapped by createImage, are printed and main returns
			// normally.
			e.printStackTrace();
		}
	}
}
