/*
 * Holds one bonus as delivered in two languages: Russian and English title, subtitle, name,
 * description and hint, plus id, type, count, weight, color, skin title and three integer
 * variables. Every localized getter reads the current language from the app settings on each call.
 * It picks the Russian text only when that language is RU and the English text otherwise.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Language;

/**
 * Represents a single bonus available to a player.
 */
public final class BonusData {

	private int bonusId;
	private String type;
	private String titleRu, titleEn;
	private String subtitleRu, subtitleEn;
	private long bonusCount;
	private String nameRu, nameEn;
	private String descRu, descEn;
	private String hintRu, hintEn;

	/**
	 * Weight is only set here and printed by toString.
	 */
	private int weight;

	private String color;
	private String skinTitle;
	/**
	 * var1 has a getter; var2 and var3 are only set and printed by toString.
	 */
	private int var1, var2, var3;

	public final int getBonusId() {
		return bonusId;
	}

	public final String getSkinTitle() {
		return skinTitle;
	}

	public final void setSkinTitle(String title) {
		this.skinTitle = title;
	}

	public final void setBonusId(int bid) {
		this.bonusId = bid;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setBonusCount(long count) {
		this.bonusCount = count;
	}

	/**
	 * Returns the bonus count; getDescription also appends it when it is positive.
	 */
	public final long getValue() {
		return bonusCount;
	}

	public final void setTitleRu(String titleRu) {
		this.titleRu = titleRu;
	}

	public final void setWeight(int weight) {
		this.weight = weight;
	}

	public final void setSubtitleRu(String subtitleRu) {
		this.subtitleRu = subtitleRu;
	}

	/**
	 * Null or empty text becomes a single space, so callers get a non-empty string; getSubtitle
	 * and getHint follow the same rule.
	 */
	public final String getTitle() {
		String title = titleEn;
		if (Main.getSettings().getLanguage() == Language.RU) {
			title = titleRu;
		}
		return (title == null || title.isEmpty()) ? " " : title;
	}

	public final void setTitleEn(String titleEn) {
		this.titleEn = titleEn;
	}

	public final String getSubtitle() {
		String subtitle = subtitleEn;
		if (Main.getSettings().getLanguage() == Language.RU) {
			subtitle = subtitleRu;
		}
		return (subtitle == null || subtitle.isEmpty()) ? " " : subtitle;
	}

	public final void setSubtitleEn(String subtitleEn) {
		this.subtitleEn = subtitleEn;
	}

	/**
	 * Unlike the other localized getters, the name is returned as stored, so it may be null or
	 * empty.
	 */
	public final String getName() {
		String name = nameEn;
		if (Main.getSettings().getLanguage() == Language.RU) {
			name = nameRu;
		}
		return name;
	}

	public final void setNameRu(String nameRu) {
		this.nameRu = nameRu;
	}

	public final String getDescription() {
		String desc = descEn;
		if (Main.getSettings().getLanguage() == Language.RU) {
			desc = descRu;
		}

		// A positive count is appended in parentheses: a description of "Coins" with a count of 50
		// gives "Coins (50)"; a count of zero or less adds nothing.
		if (bonusCount > 0) {
			desc += " (" + bonusCount + ")";
		}

		// Checked after the append; when the count is zero or less, a null or empty text becomes a
		// single space.
		if (desc == null || desc.isEmpty()) {
			desc = " ";
		}
		return desc;
	}

	public final void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public final void setDescRu(String descRu) {
		this.descRu = descRu;
	}

	public final void setDescEn(String descEn) {
		this.descEn = descEn;
	}

	public final void setHintRu(String hintRu) {
		this.hintRu = hintRu;
	}

	public final void setHintEn(String hintEn) {
		this.hintEn = hintEn;
	}

	public final String getHint() {
		String hint = hintEn;
		if (Main.getSettings().getLanguage() == Language.RU) {
			hint = hintRu;
		}
		return (hint == null || hint.isEmpty()) ? " " : hint;
	}

	public final void setVar1(int var1) {
		this.var1 = var1;
	}

	public final String getColor() {
		return color;
	}

	public final void setColor(String color) {
		this.color = color;
	}

	public final int getVar1() {
		return var1;
	}

	public final void setVar2(int var2) {
		this.var2 = var2;
	}

	public final void setVar3(int var3) {
		this.var3 = var3;
	}

	@Override
	public final String toString() {
		return "BonusData{" + "bid=" + bonusId + ", type='" + type + '\'' + ", nameRu='" + nameRu + '\'' + ", nameEn='"
				+ nameEn + '\'' + ", descRu='" + descRu + '\'' + ", descEn='" + descEn + '\'' + ", weight=" + weight
				+ ", color='" + color + '\'' + ", skinTitle='" + skinTitle + '\'' + ", var1=" + var1 + ", var2=" + var2
				+ ", var3=" + var3 + '}';
	}

}
