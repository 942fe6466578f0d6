/*
 * Defines a fixed table of Emojicon entries in the same shape as the other emoji sets: a single
 * public static array, filled by the class's static initializer on first use and afterwards only
 * read. No methods, listeners or shared mutable state are involved, so the contract is just the
 * element order and the factory chosen for each element.
 */
package app.emoji.set;

import static io.github.rockerhieu.emojicon.emoji.Emojicon.fromChar;
import static io.github.rockerhieu.emojicon.emoji.Emojicon.fromCodePoint;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Serves only as a namespace for the emojis array. With no constructor declared, Java supplies a
 * public no-argument one, but an instance adds nothing because the array is static and shared by
 * all callers.
 */
public class ObjectEmojis {

	/**
	 * Each element is built once, in source order, while the class initializes: index 0 is the
	 * first fromCodePoint call and the last index is the call before the closing brace. Hex values
	 * beyond U+FFFF go through fromCodePoint because they take two UTF-16 units and cannot be a
	 * char literal. The scattered fromChar calls hold Basic Multilingual Plane characters, which
	 * fit in one char. A new entry must follow that split, since a supplementary value cannot be
	 * typed as a char at all. Row breaks and the blank line carry no meaning for indexes.
	 */
	public static final Emojicon[] emojis = new Emojicon[] { fromCodePoint(0X1F38D), fromCodePoint(0X1F49D), fromCodePoint(0X1F38E), fromCodePoint(0X1F392),
			fromCodePoint(0X1F393), fromCodePoint(0X1F38F), fromCodePoint(0X1F386), fromCodePoint(0X1F387), fromCodePoint(0X1F390), fromCodePoint(0X1F391),

			fromCodePoint(0X1F383), fromCodePoint(0X1F47B), fromCodePoint(0X1F385), fromCodePoint(0X1F384), fromCodePoint(0X1F381), fromCodePoint(0X1F38B), fromCodePoint(0X1F389), fromCodePoint(0X1F38A), fromCodePoint(0X1F388),
			fromCodePoint(0X1F38C), fromCodePoint(0X1F52E), fromCodePoint(0X1F3A5), fromCodePoint(0X1F4F7), fromCodePoint(0X1F4F9), fromCodePoint(0X1F4FC), fromCodePoint(0X1F4BF), fromCodePoint(0X1F4C0), fromCodePoint(0X1F4BD),
			fromCodePoint(0X1F4BE), fromCodePoint(0X1F4BB), fromCodePoint(0X1F4F1), fromChar('\u260E'), fromCodePoint(0X1F4DE), fromCodePoint(0X1F4DF), fromCodePoint(0X1F4E0), fromCodePoint(0X1F4E1), fromCodePoint(0X1F4FA),
			fromCodePoint(0X1F4FB), fromCodePoint(0X1F508), fromCodePoint(0X1F509), fromCodePoint(0X1F50A), fromCodePoint(0X1F507), fromCodePoint(0X1F514), fromCodePoint(0X1F515), fromCodePoint(0X1F4E2), fromCodePoint(0X1F4E3),
			fromChar('\u23F3'), fromChar('\u231B'), fromChar('\u23F0'), fromChar('\u231A'), fromCodePoint(0X1F513), fromCodePoint(0X1F512), fromCodePoint(0X1F50F), fromCodePoint(0X1F510), fromCodePoint(0X1F511),
			fromCodePoint(0X1F50E), fromCodePoint(0X1F4A1), fromCodePoint(0X1F526), fromCodePoint(0X1F506), fromCodePoint(0X1F505), fromCodePoint(0X1F50C), fromCodePoint(0X1F50B), fromCodePoint(0X1F50D), fromCodePoint(0X1F6C1),
			fromCodePoint(0X1F6C0), fromCodePoint(0X1F6BF), fromCodePoint(0X1F6BD), fromCodePoint(0X1F527), fromCodePoint(0X1F529), fromCodePoint(0X1F528), fromCodePoint(0X1F6AA), fromCodePoint(0X1F6AC), fromCodePoint(0X1F4A3),
			fromCodePoint(0X1F52B), fromCodePoint(0X1F52A), fromCodePoint(0X1F48A), fromCodePoint(0X1F489), fromCodePoint(0X1F4B0), fromCodePoint(0X1F4B4), fromCodePoint(0X1F4B5), fromCodePoint(0X1F4B7), fromCodePoint(0X1F4B6),
			fromCodePoint(0X1F4B3), fromCodePoint(0X1F4B8), fromCodePoint(0X1F4F2), fromCodePoint(0X1F4E7), fromCodePoint(0X1F4E5), fromCodePoint(0X1F4E4), fromChar('\u2709'), fromCodePoint(0X1F4E9), fromCodePoint(0X1F4E8),
			fromCodePoint(0X1F4EF), fromCodePoint(0X1F4EB), fromCodePoint(0X1F4EA), fromCodePoint(0X1F4EC), fromCodePoint(0X1F4ED), fromCodePoint(0X1F4EE), fromCodePoint(0X1F4E6), fromCodePoint(0X1F4DD), fromCodePoint(0X1F4C4),
			fromCodePoint(0X1F4C3), fromCodePoint(0X1F4D1), fromCodePoint(0X1F4CA), fromCodePoint(0X1F4C8), fromCodePoint(0X1F4C9), fromCodePoint(0X1F4DC), fromCodePoint(0X1F4CB), fromCodePoint(0X1F4C5), fromCodePoint(0X1F4C6),
			fromCodePoint(0X1F4C7), fromCodePoint(0X1F4C1), fromCodePoint(0X1F4C2), fromChar('\u2702'), fromCodePoint(0X1F4CC), fromCodePoint(0X1F4CE), fromChar('\u2712'), fromChar('\u270F'), fromCodePoint(0X1F4CF),
			fromCodePoint(0X1F4D0), fromCodePoint(0X1F4D5), fromCodePoint(0X1F4D7), fromCodePoint(0X1F4D8), fromCodePoint(0X1F4D9), fromCodePoint(0X1F4D3), fromCodePoint(0X1F4D4), fromCodePoint(0X1F4D2), fromCodePoint(0X1F4DA),
			fromCodePoint(0X1F4D6), fromCodePoint(0X1F516), fromCodePoint(0X1F4DB), fromCodePoint(0X1F52C), fromCodePoint(0X1F52D), fromCodePoint(0X1F4F0), fromCodePoint(0X1F3A8), fromCodePoint(0X1F3AC), fromCodePoint(0X1F3A4),
			fromCodePoint(0X1F3A7), fromCodePoint(0X1F3BC), fromCodePoint(0X1F3B5), fromCodePoint(0X1F3B6), fromCodePoint(0X1F3B9), fromCodePoint(0X1F3BB), fromCodePoint(0X1F3BA), fromCodePoint(0X1F3B7), fromCodePoint(0X1F3B8),
			fromCodePoint(0X1F47E), fromCodePoint(0X1F3AE), fromCodePoint(0X1F0CF), fromCodePoint(0X1F3B4), fromCodePoint(0X1F004), fromCodePoint(0X1F3B2), fromCodePoint(0X1F3AF), fromCodePoint(0X1F3C8), fromCodePoint(0X1F3C0),
			fromChar('\u26BD'), fromChar('\u26BE'), fromCodePoint(0X1F3BE), fromCodePoint(0X1F3B1), fromCodePoint(0X1F3C9), fromCodePoint(0X1F3B3), fromChar('\u26F3'), fromCodePoint(0X1F6B5), fromCodePoint(0X1F6B4),
			fromCodePoint(0X1F3C1), fromCodePoint(0X1F3C7), fromCodePoint(0X1F3C6), fromCodePoint(0X1F3BF), fromCodePoint(0X1F3C2), fromCodePoint(0X1F3CA), fromCodePoint(0X1F3C4), fromCodePoint(0X1F3A3), fromChar('\u2615'),
			fromCodePoint(0X1F375), fromCodePoint(0X1F376), fromCodePoint(0X1F37C), fromCodePoint(0X1F37A), fromCodePoint(0X1F37B), fromCodePoint(0X1F378), fromCodePoint(0X1F379), fromCodePoint(0X1F377), fromCodePoint(0X1F374),
			fromCodePoint(0X1F355), fromCodePoint(0X1F354), fromCodePoint(0X1F35F), fromCodePoint(0X1F357), fromCodePoint(0X1F356), fromCodePoint(0X1F35D), fromCodePoint(0X1F35B), fromCodePoint(0X1F364), fromCodePoint(0X1F371),
			fromCodePoint(0X1F363), fromCodePoint(0X1F365), fromCodePoint(0X1F359), fromCodePoint(0X1F358), fromCodePoint(0X1F35A), fromCodePoint(0X1F35C), fromCodePoint(0X1F372), fromCodePoint(0X1F362), fromCodePoint(0X1F361),
			fromCodePoint(0X1F373), fromCodePoint(0X1F35E), fromCodePoint(0X1F369), fromCodePoint(0X1F36E), fromCodePoint(0X1F366), fromCodePoint(0X1F368), fromCodePoint(0X1F367), fromCodePoint(0X1F382), fromCodePoint(0X1F370),
			fromCodePoint(0X1F36A), fromCodePoint(0X1F36B), fromCodePoint(0X1F36C), fromCodePoint(0X1F36D), fromCodePoint(0X1F36F), fromCodePoint(0X1F34E), fromCodePoint(0X1F34F), fromCodePoint(0X1F34A), fromCodePoint(0X1F34B),
			fromCodePoint(0X1F352), fromCodePoint(0X1F347), fromCodePoint(0X1F349), fromCodePoint(0X1F353), fromCodePoint(0X1F351), fromCodePoint(0X1F348), fromCodePoint(0X1F34C), fromCodePoint(0X1F350), fromCodePoint(0X1F34D),
			fromCodePoint(0X1F360), fromCodePoint(0X1F346), fromCodePoint(0X1F345), fromCodePoint(0X1F33D) };
}
