/*
 * Maps each colour-array constant to a fixed lowercase name. The name is stored once in the
 * constructor and read back through getArrayName, so renaming a constant never changes the string
 * callers receive.
 */
package pw.mirivia.nicks;

public enum ColorArrayType {
	COLORCYCLE("colorcyclearray"),
	RAINBOW("rainbowarray"),
	
	BLACK("blackarray"),
	PINK("pinkarray"),
	LIGHTBROWN("lightbrownarray"),
	LIGHTBLUE("lightbluearray"),
	DARKRED("darkredarray"),
	WHITE("whitearray"),
	MINT("mintarray"),
	VIOLET("violetarray"),
	GOLD("goldarray"),
	GREEN("greenarray"),
	SILVER("silverarray"),

// other arrays
	TIKTOK("tiktokarray"),
	YOUTUBE("youtubearray"),
	TWITCH("twitcharray"),
	INSTAGRAM("instagramarray"),
	;
	
	private String arrayName;
	
	ColorArrayType(String arrayName) {
		this.arrayName = arrayName;
	}

	public final String getArrayName() {
		return arrayName;
	}
	
}
