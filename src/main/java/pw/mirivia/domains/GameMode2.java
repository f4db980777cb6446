/*
 * Holds one game mode as an id, a display name and a description, and maps the id to a menu icon.
 * The description setter turns the server's HTML fragments into text with libGDX color markup.
 * getIcon picks a GameTexture region by exact, case-sensitive id, and reads app settings only for
 * the "SPECIAL" mode. Equality and hash use the id alone, so two modes with the same id and
 * different names are equal and collide in hashed sets and maps.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;
import pw.mirivia.resources.GameTexture;

public final class GameMode2 {
    /**
     * Sole key for equality, hashing and icon choice.
     */
    private String id;
    private String name;
    private String description;

    public GameMode2(String id, String name) {
        this.id = id;
        this.name = name;
        // Starts empty rather than null, so getDescription returns "" until setDescription is
        // called.
        description = "";
    }

    public final String getId() {
        return this.id;
    }

    /** The mode id, such as "SPACE" or "CLANHOUSE". */
    public final String getType() { return getId(); }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        // First turns <br>, <br/>, <BR /> and similar into newlines, ignoring case. Then it
        // replaces each <span ... style="color:X;"> whose style ends in a semicolon right before
        // the same closing quote with "[RED]text[]", dropping X itself. Example: "Win<br><span
        // style='color:#0f0;'>big</span>" becomes "Win\n[RED]big[]". Line breaks are converted
        // first and the span pattern's dot does not match newlines, so a span whose text held a
        // <br> stays raw HTML. A null argument throws NullPointerException.
        this.description = description.replaceAll("(?i)<br */?>", "\n").replaceAll("<span\\s+[^>]*style=(['\"])color:(.*?);\\1[^>]*>(.*?)</span>", "[RED]" + "$3" + "[]");
    }

    public final TextureRegion getIcon() {
        // Compares the id against a fixed list in order and returns the first match. The chain
        // needs a non-null id, and any id not listed, including a lowercase spelling, falls
        // through to MODE_NEW.
        if (this.id.equals("PVP")) {
            return GameTexture.MODE_PVP.getRegion();
        }
        if (this.id.equals("FFA")) {
            return GameTexture.MODE_FFA.getRegion();
        }
        if (this.id.equals("FASTFOOD")) {
            return GameTexture.MODE_FASTFOOD_FFA.getRegion();
        }
        if (this.id.equals("HARDCORE")) {
            return GameTexture.MODE_HARDCORE_FFA.getRegion();
        }
        if (this.id.equals("MEGASPLIT")) {
            return GameTexture.MODE_MEGA_SPLIT.getRegion();
        }
        if (this.id.equals("MEGASPLIT5K")) {
            return GameTexture.MODE_MEGA_SPLIT_5K.getRegion();
        }
        if (this.id.equals("DUAL")) {
            return GameTexture.MODE_DUAL.getRegion();
        }
        if (this.id.equals("TEAM")) {
            return GameTexture.MODE_TEAM.getRegion();
        }
        if (this.id.equals("CRAZYSPLIT")) {
            return GameTexture.MODE_CRAZY_SPLIT.getRegion();
        }
        if (this.id.equals("EXPERIMENTAL")) {
            return GameTexture.MODE_EXPERIMENTAL.getRegion();
        }
        if (this.id.equals("HARDCOREEXP")) {
            return GameTexture.MODE_HARDCORE_EXP.getRegion();
        }
        if (this.id.equals("ARENA")) {
            return GameTexture.MODE_ARENA.getRegion();
        }
        if (id.equals("FATBOY-ARENA")) {
            return GameTexture.MODE_FATBOYB_ARENA.getRegion();
        }
        if (id.equals("SNAKERDISH")) {
            return GameTexture.MODE_SNAKERDISH.getRegion();
        }
        if (id.equals("CRAZY-FFA")) {
            return GameTexture.MODE_CRAZY_FFA.getRegion();
        }
        if (id.equals("ONESHOT")) {
            return GameTexture.MODE_ONE_SHOT.getRegion();
        }
        if (id.equals("DEATHMATCH")) {
            return GameTexture.MODE_DEATHMATCH.getRegion();
        }
        if (id.equals("SPACE")) {
            return GameTexture.MODE_SPACE_INVADERS.getRegion();
        }
        if (id.equals("ZOMBIE-FFA")) {
            return GameTexture.MODE_ZOMBIE.getRegion();
        }
        if (id.equals("VIRUSWARSFFA")) {
            return GameTexture.MODE_VIRUS_WARS.getRegion();
        }
        if (id.equals("KRAKEN")) {
            return GameTexture.MODE_KRAKEN.getRegion();
        }
        if (id.equals("BLACKHOLE")) {
            return GameTexture.MODE_BLACK_HOLE.getRegion();
        }
        if (id.equals("EATFORSPEED")) {
            return GameTexture.MODE_EATFORSPEED.getRegion();
        }
        if (id.equals("CLANHOUSE")) {
            return GameTexture.MODE_CLANHOUSE.getRegion();
        }
        if (id.equals("SPECIAL")) {
            // Shows MODE_Q only while the special mode is not yet revealed and the mystery icon
            // setting is on; if either condition fails, MODE_SPECIAL is used.
            if (!Main.getSettings().isSpecialModeRevealed() && Main.getSettings().isMysteryIconEnabled()) {
                return GameTexture.MODE_Q.getRegion();
            }
            return GameTexture.MODE_SPECIAL.getRegion();
        }
        if (id.equals("BATTLEROYALE")) {
            return GameTexture.MODE_BATTLEROYALE.getRegion();
        }
        if (id.equals("MINIONWARS")) {
            return GameTexture.MODE_MINIONWARS.getRegion();
        }
        if (id.equals("TEAMBASEDEFEND")) {
            return GameTexture.MODE_TEAMBASEDEFEND.getRegion();
        }
        if (id.equals("OVERLIMIT")) {
            return GameTexture.MODE_OVERLIMIT.getRegion();
        }
        if (id.equals("EGGHUNT")) {
            return GameTexture.MODE_EGGHUNT.getRegion();
        }
        if (id.equals("SUPERNOVA")) {
            return GameTexture.MODE_SUPERNOVA.getRegion();
        }
        if (id.equals("SELFFEED")) {
            return GameTexture.MODE_SELFFEED.getRegion();
        }
        if (id.equals("SNAKEHERO")) {
            return GameTexture.MODE_SNAKEHERO.getRegion();
        }
        return GameTexture.MODE_NEW.getRegion();
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the id, with null mapping to 0, matching equals.
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Exact class check; because the class is final, this behaves like instanceof here.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        GameMode2 other = (GameMode2) object;
        // Two null ids count as equal.
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("GameMode [id=").append(this.id).append(", name=").append(this.name).append(", description=").append(this.description).append("]").toString();
    }
}
