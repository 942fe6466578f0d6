/*
 * Holds one fixed, ordered table of Emojicon entries, built once by the static initializer when
 * the class is first used and then read through the public static emojis field; there are no
 * methods and no other state.
 */
package app.emoji.set;

import static io.github.rockerhieu.emojicon.emoji.Emojicon.fromChar;
import static io.github.rockerhieu.emojicon.emoji.Emojicon.fromCodePoint;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Acts only as a holder for the static array, and every caller sees that same shared array because
 * nothing in the class belongs to an instance.
 */
public class AnimalEmojis {

	/**
	 * Entries are created in source order, so any code that picks an entry by position depends on
	 * this order. Values above U+FFFF use fromCodePoint because such a code point needs a
	 * surrogate pair and cannot be written as one Java char, while the Basic Multilingual Plane
	 * values near the end fit in a single char literal and use fromChar. A new entry must pick its
	 * factory by the same rule. The blank line inside the initializer only splits the source and
	 * does not shift any index.
	 */
	public static final Emojicon[] emojis = new Emojicon[] { fromCodePoint(0X1F436), fromCodePoint(0X1F43A), fromCodePoint(0X1F431), fromCodePoint(0X1F42D), fromCodePoint(0X1F439),
			fromCodePoint(0X1F430), fromCodePoint(0X1F438), fromCodePoint(0X1F42F), fromCodePoint(0X1F428),

			fromCodePoint(0X1F43B), fromCodePoint(0X1F437), fromCodePoint(0X1F43D), fromCodePoint(0X1F42E), fromCodePoint(0X1F417), fromCodePoint(0X1F435), fromCodePoint(0X1F412), fromCodePoint(0X1F434), fromCodePoint(0X1F411),
			fromCodePoint(0X1F418), fromCodePoint(0X1F43C), fromCodePoint(0X1F427), fromCodePoint(0X1F426), fromCodePoint(0X1F424), fromCodePoint(0X1F425), fromCodePoint(0X1F423), fromCodePoint(0X1F414), fromCodePoint(0X1F40D),
			fromCodePoint(0X1F422), fromCodePoint(0X1F41B), fromCodePoint(0X1F41D), fromCodePoint(0X1F41C), fromCodePoint(0X1F41E), fromCodePoint(0X1F40C), fromCodePoint(0X1F419), fromCodePoint(0X1F41A), fromCodePoint(0X1F420),
			fromCodePoint(0X1F41F), fromCodePoint(0X1F42C), fromCodePoint(0X1F433), fromCodePoint(0X1F40B), fromCodePoint(0X1F404), fromCodePoint(0X1F40F), fromCodePoint(0X1F400), fromCodePoint(0X1F403), fromCodePoint(0X1F405),
			fromCodePoint(0X1F407), fromCodePoint(0X1F409), fromCodePoint(0X1F40E), fromCodePoint(0X1F410), fromCodePoint(0X1F413), fromCodePoint(0X1F415), fromCodePoint(0X1F416), fromCodePoint(0X1F401), fromCodePoint(0X1F402),
			fromCodePoint(0X1F432), fromCodePoint(0X1F421), fromCodePoint(0X1F40A), fromCodePoint(0X1F42B), fromCodePoint(0X1F42A), fromCodePoint(0X1F406), fromCodePoint(0X1F408), fromCodePoint(0X1F429), fromCodePoint(0X1F43E),
			fromCodePoint(0X1F490), fromCodePoint(0X1F338), fromCodePoint(0X1F337), fromCodePoint(0X1F340), fromCodePoint(0X1F339), fromCodePoint(0X1F33B), fromCodePoint(0X1F33A), fromCodePoint(0X1F341), fromCodePoint(0X1F343),
			fromCodePoint(0X1F342), fromCodePoint(0X1F33F), fromCodePoint(0X1F33E), fromCodePoint(0X1F344), fromCodePoint(0X1F335), fromCodePoint(0X1F334), fromCodePoint(0X1F332), fromCodePoint(0X1F333), fromCodePoint(0X1F330),
			fromCodePoint(0X1F331), fromCodePoint(0X1F33C), fromCodePoint(0X1F310), fromCodePoint(0X1F31E), fromCodePoint(0X1F31D), fromCodePoint(0X1F31A), fromCodePoint(0X1F311), fromCodePoint(0X1F312), fromCodePoint(0X1F313),
			fromCodePoint(0X1F314), fromCodePoint(0X1F315), fromCodePoint(0X1F316), fromCodePoint(0X1F317), fromCodePoint(0X1F318), fromCodePoint(0X1F31C), fromCodePoint(0X1F31B), fromCodePoint(0X1F319), fromCodePoint(0X1F30D),
			fromCodePoint(0X1F30E), fromCodePoint(0X1F30F), fromCodePoint(0X1F30B), fromCodePoint(0X1F30C), fromCodePoint(0X1F320), fromChar('\u2B50'), fromChar('\u2600'), fromChar('\u26C5'), fromChar('\u2601'),
			fromChar('\u26A1'), fromChar('\u2614'), fromChar('\u2744'), fromChar('\u26C4'), fromCodePoint(0X1F300), fromCodePoint(0X1F301), fromCodePoint(0X1F308), fromCodePoint(0X1F30A) };
}
