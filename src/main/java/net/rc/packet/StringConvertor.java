package net.rc.packet;

public class StringConvertor {
	
	/**
	 * Converts the specified string to a G-string. (Used to write a long string but as multiple tokens.)
	 * 
	 * <br /><br />
	 * Example:
	 * <br />
	 * <code>
	 * 'abc,def'<br />
	 * "ghi""jkl"<br />
	 * "imnop"<br />
	 * ''<br />
	 * "qwerty"<br />
	 * </code>
	 * 
	 * <br /><br />
	 * <strong>Implementation notes:</strong><br />
	 * Each line (separated by '\n') becomes a quoted token. This method also removes the \r from the string.
	 * @param s the string to convert
	 * @return the specified string in G-string format.
	 */
	public String convertToGString(String s) {
		StringBuilder output = new StringBuilder();
		
		int pos = 0;
		// The appended '\n' makes the last line go through the loop like every other line.
		String s1 = s + "\n";
		int i = 0;
		while ((i = s1.indexOf('\n', pos)) != -1) {
			// Embedded quotes are doubled, so the reader can tell them from a closing quote.
			String token = s1.substring(pos, i).replace("\"", "\"\"").replace("\r", "");
			// An empty line yields no quotes and only its separating comma. For example, "ab\n\nc"
			// gives "ab",,"c".
			if (token.length() > 0) {
				output.append("\"").append(token).append("\"");
			}
			// No comma is written after the final token, so empty input returns "".
			if (i + 1 != s1.length()) output.append(",");
			pos = i + 1;
		}
		
		return output.toString();
	}
	
	/**
	 * Reverses convertToGString. Tokens are split on commas outside quotes and joined with "\r\n".
	 * For example, "ab",,"c" gives "ab\r\n\r\nc".
	 */
	public String convertToString(String content) {
		StringBuilder output = new StringBuilder();
		
		boolean currently_inside_quotes = false;
		boolean line_quoted = false;
		int pos = 0;
		
		for (int i = 0; i < content.length(); i++) {
			if (content.charAt(i) == '"') {
				// A doubled quote inside quotes is an escaped quote. Both characters are skipped
				// without leaving the quoted state.
				if (currently_inside_quotes && (i + 1 != content.length()) && content.charAt(i + 1) == '"') {
					i++;
					continue;
				}
				line_quoted = true;
				if (currently_inside_quotes) {
					currently_inside_quotes = false;
				} else {
					currently_inside_quotes = true;
				}
			}
			// A token ends at a comma outside quotes or at the last character.
			if (!currently_inside_quotes && (content.charAt(i) == ',' || (i + 1 == content.length()))) {
				// For a quoted token, the opening quote is skipped.
				int line_start = pos + (line_quoted ? 1 : 0);
				// Subtracts 2 for the surrounding quotes. Adds 1 when the token ends at the last
				// character rather than at a comma, so that character is included.
				int line_length = i - pos - (line_quoted ? 2 : 0) + (((i + 1 == content.length()) && content.charAt(i) != ',') ? 1 : 0);
				
				String line = content.substring(line_start, line_start + line_length);
				if (line_quoted) {
					line = line.replace("\"\"", "\"").replace("\n", "").replace("\r", "");
				}
				
				output.append(line);
				
				pos = i + 1;
				// No separator is written after the last token, so a trailing comma adds no empty
				// line.
				if (pos != content.length()) output.append("\r\n");
				
				line_quoted = false;
			}
		}
		
		return output.toString();
	}

}
