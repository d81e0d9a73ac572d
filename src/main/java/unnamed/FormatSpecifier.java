/*
 * Describes one conversion in a format string: a conversion character plus the width and flags
 * kept by FormatBase, where print passes the argument, that character and the flags to
 * Printer.printChar. The static initializer builds ten flagless instances per ConversionChar,
 * indexed by width, and stores them in an EnumMap exposed read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends FormatBase  {
	public static final Map<ConversionChar, FormatSpecifier[]> formatsByChar;

	/** Cached specifiers for each format character with widths 0 to 9 and no flags. */
	static {
		Map<ConversionChar, FormatSpecifier[]> map = new EnumMap<ConversionChar, FormatSpecifier[]>(ConversionChar.class);
		for (ConversionChar format : ConversionChar.values()) {
			FormatSpecifier[] formatsWidth = new FormatSpecifier[10];
			for (int i = 0; i < formatsWidth.length; i++) {
				formatsWidth[i] = new FormatSpecifier(i, format, FormatFlags.NONE);
			}
			map.put(format, formatsWidth);
		}
		formatsByChar = Collections.unmodifiableMap(map);
	}

	/** The conversion character. */
	public final ConversionChar formatChar;

	public FormatSpecifier(int width, ConversionChar formatChar, FormatFlags flags) {
		super(flags, width);
		AppUtils2.checkNotNull(formatChar, "format char");
		this.formatChar = formatChar;

		if (!flags.isEmpty()) {
			int charToAppend = formatChar.code;

			if (flags.isUpper()) {
				// Clearing bit 0x20 upper-cases an ASCII lowercase letter, e.g. 'x' (0x78) becomes
				// 'X' (0x58).
				charToAppend = charToAppend & 0xFFDF;
			}
			StringBuilder stringBuilder = new StringBuilder("%");
			flags.appendTo(stringBuilder);
			stringBuilder.append((char) charToAppend);
		}
	}

	@Override
	public final void print(Printer printer, Object argument) {
		printer.printChar(argument, formatChar, (FormatFlags) flags);
	}

}
