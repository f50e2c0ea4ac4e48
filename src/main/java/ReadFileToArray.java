/*
 * Loads a UTF-8 text file into a jagged string array; any read failure becomes an unchecked
 * exception.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class ReadFileToArray {

	// 每行一条记录，单元格以逗号分隔
	public String[][] createArray(String fileLocation) {
		try {
			List<String> lines = Files.readAllLines(Paths.get(fileLocation), StandardCharsets.UTF_8);
			String[][] cells = new String[lines.size()][];
			for (int i = 0; i < lines.size(); i++) {
				// split drops trailing empty cells, so "a,b,," yields two cells and rows may
				// differ in length.
				cells[i] = lines.get(i).split(",");
			}
			return cells;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
