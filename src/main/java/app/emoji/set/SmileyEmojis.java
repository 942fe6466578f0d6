/*
 * Supplies another ready-made table of Emojicon entries as one public static array, filled when
 * the class initializes and then only read by callers. The file has no methods and no per-instance
 * data, so its behaviour is fixed entirely by the element order and the factory used for each
 * element.
 */
package app.emoji.set;

import static io.github.rockerhieu.emojicon.emoji.Emojicon.fromChar;
import static io.github.rockerhieu.emojicon.emoji.Emojicon.fromCodePoint;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Holds nothing but the static emojis array. Creating an instance gives no separate copy, because
 * the field is static and every reader shares the one array.
 */
public class SmileyEmojis {
	 
	/**
	 * The initializer runs once, on first use of the class, and builds the elements left to right,
	 * so the first call becomes index 0. Code points past U+FFFF go through fromCodePoint because
	 * they cannot fit in a single Java char. The handful of fromChar calls carry characters inside
	 * the Basic Multilingual Plane, which a single char literal can express. Inserting an entry
	 * anywhere but the end moves the index of every later element, which matters to any code that
	 * refers to entries by position.
	 */
	public static final Emojicon[] emojis = new Emojicon[] {
 
		fromCodePoint(0X1F604), fromCodePoint(0X1F603), fromCodePoint(0X1F600), fromCodePoint(0X1F60A), fromChar('\u263A'), fromCodePoint(0X1F609), fromCodePoint(0X1F60D), fromCodePoint(0X1F618), fromCodePoint(0X1F61A),
		
		fromCodePoint(0X1F617), fromCodePoint(0X1F619), fromCodePoint(0X1F61C), fromCodePoint(0X1F61D), fromCodePoint(0X1F61B), fromCodePoint(0X1F633), fromCodePoint(0X1F601), fromCodePoint(0X1F614), fromCodePoint(0X1F60C), 
		fromCodePoint(0X1F612), fromCodePoint(0X1F61E), fromCodePoint(0X1F623), fromCodePoint(0X1F622), fromCodePoint(0X1F602), fromCodePoint(0X1F62D), fromCodePoint(0X1F62A), fromCodePoint(0X1F625), fromCodePoint(0X1F630), 
		fromCodePoint(0X1F605), fromCodePoint(0X1F613), fromCodePoint(0X1F629), fromCodePoint(0X1F62B), fromCodePoint(0X1F628), fromCodePoint(0X1F631), fromCodePoint(0X1F620), fromCodePoint(0X1F621), fromCodePoint(0X1F624), 
		fromCodePoint(0X1F616), fromCodePoint(0X1F606), fromCodePoint(0X1F60B), fromCodePoint(0X1F637), fromCodePoint(0X1F60E), fromCodePoint(0X1F634), fromCodePoint(0X1F635), fromCodePoint(0X1F632), fromCodePoint(0X1F61F), 
		fromCodePoint(0X1F626), fromCodePoint(0X1F627), fromCodePoint(0X1F608), fromCodePoint(0X1F47F), fromCodePoint(0X1F62E), fromCodePoint(0X1F62C), fromCodePoint(0X1F610), fromCodePoint(0X1F615), fromCodePoint(0X1F62F), 
		fromCodePoint(0X1F636), fromCodePoint(0X1F607), fromCodePoint(0X1F60F), fromCodePoint(0X1F611), fromCodePoint(0X1F472), fromCodePoint(0X1F473), fromCodePoint(0X1F46E), fromCodePoint(0X1F477), fromCodePoint(0X1F482), 
		fromCodePoint(0X1F476), fromCodePoint(0X1F466), fromCodePoint(0X1F467), fromCodePoint(0X1F468), fromCodePoint(0X1F469), fromCodePoint(0X1F474), fromCodePoint(0X1F475), fromCodePoint(0X1F471), fromCodePoint(0X1F47C), 
		fromCodePoint(0X1F478), fromCodePoint(0X1F63A), fromCodePoint(0X1F638), fromCodePoint(0X1F63B), fromCodePoint(0X1F63D), fromCodePoint(0X1F63C), fromCodePoint(0X1F640), fromCodePoint(0X1F63F), fromCodePoint(0X1F639), 
		fromCodePoint(0X1F63E), fromCodePoint(0X1F479), fromCodePoint(0X1F47A), fromCodePoint(0X1F648), fromCodePoint(0X1F649), fromCodePoint(0X1F64A), fromCodePoint(0X1F480), fromCodePoint(0X1F47D), fromCodePoint(0X1F4A9), 
		fromCodePoint(0X1F525), fromChar('\u2728'), fromCodePoint(0X1F31F), fromCodePoint(0X1F4AB), fromCodePoint(0X1F4A5), fromCodePoint(0X1F4A2), fromCodePoint(0X1F4A6), fromCodePoint(0X1F4A7), fromCodePoint(0X1F4A4), 
		fromCodePoint(0X1F4A8), fromCodePoint(0X1F442), fromCodePoint(0X1F440), fromCodePoint(0X1F443), fromCodePoint(0X1F445), fromCodePoint(0X1F444), fromCodePoint(0X1F44D), fromCodePoint(0X1F44E), fromCodePoint(0X1F44C), 
		fromCodePoint(0X1F44A), fromChar('\u270A'), fromChar('\u270C'), fromCodePoint(0X1F44B), fromChar('\u270B'), fromCodePoint(0X1F450), fromCodePoint(0X1F446), fromCodePoint(0X1F447), fromCodePoint(0X1F449), 
		fromCodePoint(0X1F448), fromCodePoint(0X1F64C), fromCodePoint(0X1F64F), fromChar('\u261D'), fromCodePoint(0X1F44F), fromCodePoint(0X1F4AA), fromCodePoint(0X1F6B6), fromCodePoint(0X1F3C3), fromCodePoint(0X1F483), 
		fromCodePoint(0X1F46B), fromCodePoint(0X1F46A), fromCodePoint(0X1F46C), fromCodePoint(0X1F46D), fromCodePoint(0X1F48F), fromCodePoint(0X1F491), fromCodePoint(0X1F46F), fromCodePoint(0X1F646), fromCodePoint(0X1F645), 
		fromCodePoint(0X1F481), fromCodePoint(0X1F64B), fromCodePoint(0X1F486), fromCodePoint(0X1F487), fromCodePoint(0X1F485), fromCodePoint(0X1F470), fromCodePoint(0X1F64E), fromCodePoint(0X1F64D), fromCodePoint(0X1F647), 
		fromCodePoint(0X1F3A9), fromCodePoint(0X1F451), fromCodePoint(0X1F452), fromCodePoint(0X1F45F), fromCodePoint(0X1F45E), fromCodePoint(0X1F461), fromCodePoint(0X1F460), fromCodePoint(0X1F462), fromCodePoint(0X1F455), 
		fromCodePoint(0X1F454), fromCodePoint(0X1F45A), fromCodePoint(0X1F457), fromCodePoint(0X1F3BD), fromCodePoint(0X1F456), fromCodePoint(0X1F458), fromCodePoint(0X1F459), fromCodePoint(0X1F4BC), fromCodePoint(0X1F45C), 
		fromCodePoint(0X1F45D), fromCodePoint(0X1F45B), fromCodePoint(0X1F453), fromCodePoint(0X1F380), fromCodePoint(0X1F302), fromCodePoint(0X1F484), fromCodePoint(0X1F49B), fromCodePoint(0X1F499), fromCodePoint(0X1F49C), 
		fromCodePoint(0X1F49A), fromChar('\u2764'), fromCodePoint(0X1F494), fromCodePoint(0X1F497), fromCodePoint(0X1F493), fromCodePoint(0X1F495), fromCodePoint(0X1F496), fromCodePoint(0X1F49E), fromCodePoint(0X1F498), 
		fromCodePoint(0X1F48C), fromCodePoint(0X1F48B), fromCodePoint(0X1F48D), fromCodePoint(0X1F48E), fromCodePoint(0X1F464), fromCodePoint(0X1F465), fromCodePoint(0X1F4AC), fromCodePoint(0X1F463), fromCodePoint(0X1F4AD) };
	 
}
