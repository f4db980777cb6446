/*
 * Encodes outgoing client commands as little-endian byte packets and decodes incoming server
 * packets into changes to the world renderer, HUD, settings and connection state. Send methods put
 * an opcode byte first, then fixed-width numbers and UTF-16 strings, and pass the array to the
 * connection. handleMessage reads the opcode and either decodes the fields inline or hands the
 * buffer to a private handler; fields are read in wire order. The shared protocolVersion decides
 * field widths and which optional fields are present, and any value of 10 or less makes the world
 * decoders skip their body. A packet that throws while being decoded is logged and dropped, and
 * changes already applied from it stay in place.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.TextScrambler;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.app.ViewportController;
import pw.mirivia.cell.Blob;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.Config;
import pw.mirivia.cell.WorldRenderer;
import pw.mirivia.domains.GameMode;
import pw.mirivia.domains.ServerParams;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.chat.GameHud;

public final class PacketHandler {
    static {
        assertionsDisabled = !PacketHandler.class.desiredAssertionStatus();
    }

    /**
     * Computed once when the class loads. When assertions are enabled for this class, the two
     * paint handlers assert that a world renderer exists before drawing.
     */
    private static boolean assertionsDisabled;
    /**
     * Protocol version that decides field widths and optional fields in the world decoders. It is
     * 9 until opcode 98 replaces it, and any value of 10 or less makes those decoders ignore the
     * packet body.
     */
    private static byte protocolVersion;
    /**
     * Last cursor position sent by sendCursorPosition, used to drop unchanged positions. Both
     * start at 0, so a first position of exactly (0, 0) is never sent.
     */
    private static float cachedX;
    private static float cachedY;

    static {
        PacketHandler.protocolVersion = 9;
        PacketHandler.cachedX = 0.0f;
        PacketHandler.cachedY = 0.0f;
    }

    /**
     * Holds only static members, so no instances are created.
     */
    private PacketHandler() {
    }

    /**
     * Sends opcode 0 with login, clan and token as UTF-16 fields separated by ":::::". An empty
     * login becomes a default name, a longer one on Android. Example: login "Bob" with no clan or
     * token takes 1 + 6 + 20 = 27 bytes, with empty fields between and after the separators. After
     * sending, spectating is turned off and the HUD menu is hidden. In an unfinished challenge, a
     * second packet marks the session.
     */
    public static void sendLogin(String login, final String clanName, final String openIDToken) {
        if (login.length() == 0) {
            login = "Player";
            if (PlatformUtil.isAndroid()) {
                login = "Android Player";
            }
        }
        // opcode byte, the login and two ":::::" separators
        int size = 1 + (login.length() << 1) + 20;
        // Clan and token are counted only when non-empty, matching the conditional writes below,
        // so the buffer is filled exactly to its end.
        if (clanName != null && clanName.length() != 0) {
            size += clanName.length() << 1;
        }
        if (openIDToken != null && openIDToken.length() != 0) {
            size += openIDToken.length() << 1;
        }
        final ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(size)).order(ByteOrder.LITTLE_ENDIAN);
        // No string gets a terminator, so fields are delimited only by the separators and by the
        // end of the packet.
        buffer.put((byte) 0);
        writeString(buffer, login);
        writeString(buffer, ":::::");
        if (clanName != null && clanName.length() != 0) {
            writeString(buffer, clanName);
        }
        writeString(buffer, ":::::");
        if (openIDToken != null && openIDToken.length() != 0) {
            writeString(buffer, openIDToken);
        }
        Main.getConnection().send(buffer.array());
        Main.getSettings().setSpectating(false);
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) != null) {
            hud.setMenuVisible(false);
        }
        // The challenge marker is opcode -10 (wire byte 0xF6) followed by the int 1. It is sent
        // only while in game with a challenge that is active and not yet complete.
        if (Main.getScreens().isInGame() && Main.getSettings().isChallenge() && !Main.getSettings().isChallengeComplete()) {
            final ByteBuffer buffer2;
            (buffer2 = ByteBuffer.allocate(5)).order(ByteOrder.LITTLE_ENDIAN);
            buffer2.put((byte) (-10));
            buffer2.putInt(1);
            Main.getConnection().send(buffer2.array());
            Gdx.app.log("Challenge", "We have sent the challenge marker");
        }
    }

    public static void sendSpectate() {
        final byte[] packet;
        (packet = new byte[1])[0] = 1;
        Main.getConnection().send(packet);
    }

    public static void sendSplitKey() {
        final byte[] packet;
        (packet = new byte[1])[0] = 37;
        Main.getConnection().send(packet);
    }

    /**
     * Opcode 2, then the same local reset as after a login: spectating is cleared and the HUD menu
     * is hidden if a HUD exists.
     */
    public static void sendLeave() {
        final byte[] packet;
        (packet = new byte[1])[0] = 2;
        Main.getConnection().send(packet);
        Main.getSettings().setSpectating(false);
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) != null) {
            hud.setMenuVisible(false);
        }
    }

    /**
     * Restores the default of 9, which the world decoders treat as too old. World packets are then
     * ignored until the server announces its version again with opcode 98.
     */
    public static void resetProtocolVersion() {
        PacketHandler.protocolVersion = 9;
    }

    /**
     * Opcode 77 followed by the text as UTF-16 without a terminator. The size is 1 byte plus 2 per
     * char, so "hi" gives 5 bytes.
     */
    public static void sendChat(final String text) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(1 + new String(text).length() * 2)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 77);
        writeString(buffer, text);
        Main.getConnection().send(buffer.array());
    }

    public static void sendFreeze() {
        final byte[] packet;
        (packet = new byte[1])[0] = 12;
        Main.getConnection().send(packet);
    }

    public static void sendUnfreeze() {
        final byte[] packet;
        (packet = new byte[1])[0] = 13;
        Main.getConnection().send(packet);
    }

    /**
     * Opcode 14 and the zoom widened from float to an 8-byte double, 9 bytes in all.
     */
    public static void sendZoom(final float n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(9)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 14);
        buffer.putDouble(n);
        Main.getConnection().send(buffer.array());
    }

    public static void sendEjectMass() {
        final byte[] packet;
        (packet = new byte[1])[0] = 15;
        Main.getConnection().send(packet);
    }

    /**
     * Opcode 115 with the ping token. The server echoes it back under opcode 115, and
     * handleMessage times the round trip only when the echoed token matches the connection's
     * current one.
     */
    public static void sendPingTime(final int n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(5)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 115);
        buffer.putInt(n);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Sends opcode 16, both coordinates rounded up as doubles, and a trailing zero int: 1 + 8 + 8
     * + 4 = 21 bytes. The duplicate check compares the raw floats, so a move from 10.2 to 10.7 is
     * sent again even though both round up to 11.
     */
    public static void sendCursorPosition(final float x, final float y) {
        if (x == PacketHandler.cachedX && PacketHandler.cachedY == y) {
            return;
        }
        PacketHandler.cachedX = x;
        PacketHandler.cachedY = y;
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(21)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 16);
        buffer.putDouble(Math.ceil(x));
        buffer.putDouble(Math.ceil(y));
        buffer.putInt(0);
        Main.getConnection().send(buffer.array());
    }

    public static void sendTeamSwitch() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 17;
        Main.getConnection().send(packet);
    }

    public static void sendSpectateNext() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 18;
        Main.getConnection().send(packet);
    }

    public static void sendSpectatePrev() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 19;
        Main.getConnection().send(packet);
    }

    /**
     * Opcode 20, both coordinates rounded down as doubles, the low byte of n, and a constant 1: 19
     * bytes. n is cast to byte, so 200 goes out as 0xC8.
     */
    public static void sendPlaceCell(final float x, final float y, final int n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(19)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 20);
        buffer.putDouble(Math.floor(x));
        buffer.putDouble(Math.floor(y));
        buffer.put((byte) n);
        buffer.put((byte) 1);
        Main.getConnection().send(buffer.array());
    }

    public static void sendRequestStats() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 21;
        Main.getConnection().send(packet);
    }

    public static void sendRequestScores() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 22;
        Main.getConnection().send(packet);
    }

    public static void sendRequestChallenge() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 23;
        Main.getConnection().send(packet);
    }

    public static void sendRespawn() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 24;
        Main.getConnection().send(packet);
    }

    public static void sendSkinRequest() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 25;
        Main.getConnection().send(packet);
    }

    public static void sendRequestLeaderboard() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 26;
        Main.getConnection().send(packet);
    }

    public static void sendOpenChat() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 27;
        Main.getConnection().send(packet);
    }

    public static void sendCloseChat() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 28;
        Main.getConnection().send(packet);
    }

    public static void sendRequestRoom() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 29;
        Main.getConnection().send(packet);
    }

    public static void sendRequestBans() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 30;
        Main.getConnection().send(packet);
    }

    public static void sendRequestInfo() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 31;
        Main.getConnection().send(packet);
    }

    /**
     * Minion split, next to the minion keys 30 (Q) and 31 (eject).
     */
    public static void sendMinionSplit() {
        final byte[] packet;
        (packet = new byte[1])[0] = (byte) 32;
        Main.getConnection().send(packet);
    }

    /**
     * Sends the same single-byte packet as sendMinionSplit.
     */
    public static void splitMinions() {
        sendMinionSplit();
    }

    /**
     * Opcode 38, then n truncated to one byte and n2 as a little-endian int, 6 bytes in all.
     */
    public static void sendTarget(final int n, final int n2) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(6)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 38);
        buffer.put((byte) n);
        buffer.putInt(n2);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Opcode 78, the int n, then the string: 5 bytes plus 2 per char.
     */
    public static void sendNickSkin(final int n, final String s) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(5 + s.length() * 2)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 78);
        buffer.putInt(n);
        writeString(buffer, s);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Opcode 79 and the team number truncated to its low byte.
     */
    public static void sendSetTeam(final int n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(2)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 79);
        buffer.put((byte) n);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Opcode 99, a constant 1 byte, then the text without a terminator. sendCoordinates and
     * sendTeamCommand build their text and send it through here.
     */
    public static void sendWhisper(final String text) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(2 + new String(text).length() * 2)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 99);
        buffer.put((byte) 1);
        writeString(buffer, text);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Whispers the current position as "**coords:x,y" followed by the chat end string, then closes
     * the on-screen keyboard. Does nothing without a game screen.
     */
    public static void sendCoordinates() {
        final GameScreen v;
        if ((v = Main.getScreens().getGameScreen()) != null) {
            // Top edge of the level. Outgoing y is mirrored against it, the inverse of the flip
            // the decoders apply to incoming y. Example: top 14142 and world y 14042 send 100.
            final float n = v.getLevel().getBounds().getHeight() + v.getLevel().getBounds().getY();
            int n2 = 0;
            int n3 = 0;
            // A player with something in Config, who is not spectating, reports Config's center
            // sum. A spectator, or a player with Config empty, reports the square camera's
            // position instead. Both are truncated to int.
            if (!Config.isEmpty() && !v.isSpectator()) {
                n2 = (int) Config.getCenterSum().x;
                n3 = (int) (n - Config.getCenterSum().y);
            } else {
                final Camera k;
                n2 = (int) (k = Main.getWorld().getSquareCamera()).position.x;
                n3 = (int) (n - k.position.y);
            }
            sendWhisper("**coords:" + n2 + "," + n3 + Strings.CHAT_END.get());
            Main.getOverlay().closeKeyboard();
        }
    }

    /**
     * Appends the text directly after "!team" with no space added, so " red" gives "!team red"
     * plus the chat end string.
     */
    public static void sendTeamCommand(final String text) {
        sendWhisper("!team" + text + Strings.CHAT_END.get());
        Main.getOverlay().closeKeyboard();
    }

    /**
     * Packs seven values as decimal digits into one int and sends it under opcode -110 (wire byte
     * 0x92); handleScoreCode unpacks the same layout. Example: 27, 3, 4, 5, 6, 7, 8 gives
     * 27345678. The first value fills the millions and above, so it may exceed 9. Any other value
     * above 9 carries into the next digit.
     */
    public static void sendIdCode(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(5)).order(ByteOrder.LITTLE_ENDIAN);
        final int n8 = n * 1000000 + n2 * 100000 + n3 * 10000 + n4 * 1000 + n5 * 100 + n6 * 10 + n7;
        buffer.put((byte) (-110));
        buffer.putInt(n8);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Opcodes -9 and -8 carry a full four-byte int. Opcode -7 below carries only the low byte of
     * its argument.
     */
    public static void sendSetFlag9(final int n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(5)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (-9));
        buffer.putInt(n);
        Main.getConnection().send(buffer.array());
    }

    public static void sendSetFlag8(final int n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(5)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (-8));
        buffer.putInt(n);
        Main.getConnection().send(buffer.array());
    }

    public static void sendSetFlag7(final int n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(2)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (-7));
        buffer.put((byte) n);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Opcode 70 and the mode truncated to a byte, so values above 127 wrap to negative bytes.
     */
    public static void sendSetMode(final int n) {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(2)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 70);
        buffer.put((byte) n);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Sends the fixed two bytes -3 and 15.
     */
    public static void sendUnlock() {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(2)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (-3));
        buffer.put((byte) 15);
        Main.getConnection().send(buffer.array());
    }

    /**
     * Opcode -2 and an int. The int comes from unscrambling one of two stored strings, picked by
     * isAlternateServer, and parsing the result as decimal. A parse failure throws
     * NumberFormatException out of this method before anything is sent.
     */
    public static void sendSkinChoice() {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(5)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (-2));
        if (Main.getSettings().isAlternateServer()) {
            buffer.putInt(Integer.parseInt(TextScrambler.unscramble("-3k9=8wsa")));
        } else {
            buffer.putInt(Integer.parseInt(TextScrambler.unscramble("-3k9=9wsa")));
        }
        Main.getConnection().send(buffer.array());
    }

    /**
     * Built the same way as sendSkinChoice, under opcode -1 and with its own pair of stored
     * strings.
     */
    public static void sendPrivateKey() {
        ByteBuffer buffer;
        (buffer = ByteBuffer.allocate(5)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (-1));
        if (Main.getSettings().isAlternateServer()) {
            buffer.putInt(Integer.parseInt(TextScrambler.unscramble("@>_<@<5<@<?_?>")));
        } else {
            buffer.putInt(Integer.parseInt(TextScrambler.unscramble("@>_<@<5<@<@_@>")));
        }
        Main.getConnection().send(buffer.array());
    }

    /**
     * Decodes one server message. Java bytes are signed, so wire opcodes 128 to 255 appear as
     * negative cases: -56 is 200 and -110 is 146. Each case reads its fields in wire order, mostly
     * little-endian, and returns. Opcodes with no case are ignored.
     */
    static void handleMessage(final ByteBuffer buffer) {
        // An empty buffer has no opcode, so nothing is dispatched.
        if (!buffer.hasRemaining()) {
            return;
        }
        try {
            // packets starting with 0xF0 carry 5 extra header bytes
            if ((buffer.array()[0] & 0xFF) == 240) {
                buffer.position(buffer.position() + 5);
            }
            // The header test above reads index 0 of the backing array rather than the current
            // position, so it assumes the message starts at the array's first byte. The opcode is
            // read at the current position, after any skip.
            switch (buffer.get()) {
                case 6: {
                    // Color table: 3-byte records of an unsigned short player id and an unsigned
                    // byte palette index, up to the end of the buffer. Id 0 is skipped. A trailing
                    // record shorter than 3 bytes underflows and ends decoding through the outer
                    // catch.
                    while (buffer.hasRemaining()) {
                        final int n = buffer.getShort() & 0xFFFF;
                        final int n2 = buffer.get() & 0xFF;
                        if (n > 0) {
                            Main.getConnection().setPlayerColor(n, n2);
                        }
                    }
                    return;
                }
                case 7: {
                    // Skin table: 6-byte records of an unsigned short id and an int skin, with the
                    // same id and end rules as the color table.
                    while (buffer.hasRemaining()) {
                        final int n3 = buffer.getShort() & 0xFFFF;
                        final int n4 = buffer.getInt();
                        if (n3 > 0) {
                            Main.getConnection().setPlayerSkin(n3, n4);
                        }
                    }
                    return;
                }
                // Full world snapshot; opcodes 8 and 11 share one decoder.
                case 8:
                case 11: {
                    handleWorldUpdate(buffer);
                    return;
                }
                case 9: {
                    // Removes one player by id. An empty body or id 0 does nothing.
                    if (buffer.hasRemaining()) {
                        final int n5;
                        if ((n5 = (buffer.getShort() & 0xFFFF)) > 0) {
                            Main.getConnection().removePlayer(n5);
                            return;
                        }
                    }
                    return;
                }
                case 10: {
                    // Name table: an unsigned short id, then a NUL-terminated UTF-16 name,
                    // repeated to the end. Empty names and id 0 are not stored.
                    while (buffer.hasRemaining()) {
                        final int n6 = buffer.getShort() & 0xFFFF;
                        final String string = readString(buffer);
                        if (n6 > 0 && string.length() > 0) {
                            Main.getConnection().setPlayerName(n6, string);
                        }
                    }
                    return;
                }
                case 78: {
                    Main.getScreens().getGameScreen();
                    // Marks the chosen nickname as confirmed in settings.
                    Main.getSettings().setNickConfirmed(true);
                    return;
                }
                case 88: {
                    handleKick(buffer);
                    return;
                }
                case 89: {
                    handleLocalBan(buffer);
                    return;
                }
                case 90: {
                    // The first double becomes minutes by dividing by 60, adding 1 and truncating:
                    // 1800 gives 31, and 59 gives 1. The second double is the timer. Limit and
                    // count follow only while bytes remain.
                    final double n7 = buffer.getDouble() / 60.0 + 1.0;
                    final double double1 = buffer.getDouble();
                    if (buffer.hasRemaining()) {
                        final double double2 = buffer.getDouble();
                        Main.getConnection().getRoom().setPlayerLimit((int) double2);
                    }
                    if (buffer.hasRemaining()) {
                        final double double3 = buffer.getDouble();
                        Main.getConnection().getRoom().setPlayerCount((int) double3);
                    }
                    Main.getConnection().getRoom().setTimer((int) double1);
                    Main.getConnection().getRoom().setDurationMinutes((int) n7);
                    // Flags and score are read at absolute offsets 70 and 74 of the whole buffer,
                    // chosen by capacity rather than by the bytes remaining. These reads do not
                    // move the position.
                    if (buffer.capacity() > 69) {
                        final int int1 = buffer.getInt(70);
                        Main.getConnection().getRoom().setRoomFlags(int1);
                    }
                    if (buffer.capacity() > 74) {
                        final int n8 = (int) buffer.getDouble(74);
                        Main.getConnection().getRoom().setRoomScore(n8);
                        return;
                    }
                    return;
                }
                case 91: {
                    handleGlobalBan(buffer);
                    return;
                }
                case 37: {
                    if (Main.getScreens().getHud() == null) {
                        return;
                    }
                    final String string2 = readString(buffer);
                    // Parses the string as a JSON object. String.valueOf turns a missing key into
                    // the text "null", so showTriple receives that text rather than a null
                    // reference.
                    final HashMap hashMap = new Json().fromJson(HashMap.class, string2);
                    final String s = String.valueOf(hashMap.get("users"));
                    final String string3 = String.valueOf(hashMap.get("config"));
                    String string4 = "";
                    try {
                        string4 = String.valueOf(hashMap.get("you"));
                    } catch (Exception ex2) {}
                    Main.getGame().showTriple(s, string3, string4);
                    return;
                }
                case 35: {
                    // Action byte: 1 turns auto-forward on and 2 turns it off. 3 to 8 select chat
                    // channel 8 minus the action: 3 gives 5, 7 gives 1, 8 gives 0. 9 resets zoom
                    // when auto zoom is on. Other values do nothing.
                    final byte action = buffer.get();
                    final GameHud hud7 = Main.getScreens().getHud();
                    boolean enabled = false;
                    if (action == 1) {
                        enabled = true;
                    }
                    if ((action == 1 || action == 2) && hud7 != null) {
                        hud7.autoForwardEnabled = enabled;
                        hud7.applyServerToggle();
                    }
                    if (action >= 3 && action <= 8) {
                        int channel = 8 - action;
                        if (action == 8) {
                            channel = 0;
                        }
                        if (hud7 != null) {
                            hud7.getChat().setChannel(channel);
                            hud7.refreshChat();
                        }
                    }
                    if (action == 9 && Main.getSettings().isAutoZoom()) {
                        Main.getScreens().getGameScreen().resetZoom();
                    }
                    return;
                }
                case 38: {
                    final GameHud hud8;
                    if ((hud8 = Main.getScreens().getHud()) != null) {
                        // The id is read big-endian and then byte-swapped, which yields the same
                        // value as a plain little-endian read. The order is set back to
                        // little-endian before leaving. State 1 or 3 updates the message, 2
                        // removes it, and any other state is ignored.
                        buffer.order(ByteOrder.BIG_ENDIAN);
                        final byte state = buffer.get();
                        final int messageId = swapEndian(buffer.getInt());
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                        if (state == 1 || state == 3) {
                            hud8.getChat().setMessageState(messageId, state);
                        }
                        if (state == 2) {
                            hud8.getChat().removeMessage(messageId);
                        }
                    }
                    return;
                }
                case 39: {
                    // Six ints: the first three go to split colors and the last three to feed
                    // colors.
                    final int record1 = buffer.getInt();
                    final int record2 = buffer.getInt();
                    final int record3 = buffer.getInt();
                    final int total1 = buffer.getInt();
                    final int total2 = buffer.getInt();
                    final int total3 = buffer.getInt();
                    Main.getSettings().setSplitColors(record1, record2, record3);
                    Main.getSettings().setFeedColors(total1, total2, total3);
                    return;
                }
                case 49: {
                    final GameHud hud9;
                    if ((hud9 = Main.getScreens().getHud()) != null) {
                        hud9.getLeaderboard().clear();
                        // Clears and rebuilds the leaderboard: an int line count, then for each
                        // line an int position and a string. Both team flags are cleared first so
                        // only this packet's text can set them again.
                        final int lineCount = buffer.getInt();
                        Main.getConnection().setTeamBannerVisible(false);
                        Main.getConnection().setTeamChoiceVisible(false);
                        for (int i = 0; i < lineCount; ++i) {
                            final int position = buffer.getInt();
                            final String line = readString(buffer);
                            // In TEAMBASEDEFEND, marker text anywhere in a line turns the banner
                            // or the team choice back on. The team panel is refreshed after every
                            // line.
                            if (Main.getConnection().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
                                if (line.indexOf("*** Team 1 ***") >= 0) {
                                    Main.getConnection().setTeamBannerVisible(true);
                                }
                                if (line.indexOf("Game over!") >= 0) {
                                    Main.getConnection().setTeamBannerVisible(true);
                                }
                                if (line.indexOf("Choose your team!") >= 0) {
                                    Main.getConnection().setTeamChoiceVisible(true);
                                }
                                hud9.updateTeamPanel();
                            }
                            // Lines containing ":::" are records of name, skin, a third part that
                            // is skipped, score and optionally a badge. Example:
                            // "Bob:::12:::0:::340:::3" gives name Bob, skin 12, score "340", badge
                            // 3. Four parts set the badge to -1. Records fill row i, the line
                            // index, not the sent position. A skin that is not a number throws and
                            // ends the packet. Plain lines set only the name at the sent position.
                            if (line.indexOf(":::") >= 0) {
                                final String[] parts;
                                if ((parts = line.split(":::")).length == 4) {
                                    final int row = i;
                                    final String name = parts[0];
                                    final String skin = parts[1];
                                    final String score = parts[3];
                                    hud9.getLeaderboard().setName(row, name);
                                    hud9.getLeaderboard().setSkin(row, Integer.valueOf(skin).intValue());
                                    hud9.getLeaderboard().setBadge(row, -1);
                                    hud9.getLeaderboard().setScore(row, score);
                                }
                                if (parts.length == 5) {
                                    final int row = i;
                                    final String name = parts[0];
                                    final String skin = parts[1];
                                    final String badge = parts[4];
                                    final String score = parts[3];
                                    hud9.getLeaderboard().setName(row, name);
                                    hud9.getLeaderboard().setSkin(row, Integer.valueOf(skin).intValue());
                                    hud9.getLeaderboard().setBadge(row, Integer.valueOf(badge).intValue());
                                    hud9.getLeaderboard().setScore(row, score);
                                }
                            } else {
                                hud9.getLeaderboard().setName(position, line);
                            }
                        }
                        // Optional trailing block: an int count, then fixed-size records whose
                        // size is inferred from remaining bytes divided by count. 9 bytes (short
                        // skin, skipped byte, int score, short badge) selects the badge format. 7
                        // bytes, or any other ratio, selects the plain one. Example: 4 entries
                        // with 36 bytes left give 9, the badge format.
                        final int entryCount;
                        if (buffer.remaining() >= 4 && (entryCount = buffer.getInt()) > 0) {
                            final int remaining = buffer.remaining();
                            int format = 1;
                            if (remaining / entryCount == 9) {
                                format = 2;
                            }
                            if (remaining / entryCount == 7) {
                                format = 1;
                            }
                            if (format == 1) {
                                for (int i = 0; i < entryCount; ++i) {
                                    final short skin = buffer.getShort();
                                    buffer.get();
                                    final int score = buffer.getInt();
                                    hud9.getLeaderboard().setSkin(i, skin);
                                    hud9.getLeaderboard().setScore(i, String.valueOf(score));
                                }
                            }
                            if (format == 2) {
                                for (int i = 0; i < entryCount; ++i) {
                                    final short skin = buffer.getShort();
                                    buffer.get();
                                    final int score = buffer.getInt();
                                    final short badge = buffer.getShort();
                                    hud9.getLeaderboard().setSkin(i, skin);
                                    hud9.getLeaderboard().setScore(i, String.valueOf(score));
                                    hud9.getLeaderboard().setBadge(i, badge);
                                }
                            }
                        }
                    }
                    return;
                }
                // Empties the renderer and drops the Config listener, when a renderer exists.
                case 20: {
                    final WorldRenderer y;
                    if ((y = Main.getScreens().getWorldRenderer()) != null) {
                        y.clear();
                        Config.setListener((Blob) null);
                    }
                    return;
                }
                case 21: {
                    return;
                }
                case 32: {
                    return;
                }
                // Incremental cell update. The eat count is an int, or a short when the version is
                // exactly 17. Then come eater and eaten id pairs, cell records until an id of 0,
                // and an int count of ids to fade out. Versions of 10 or less read nothing after
                // beginUpdate.
                case 12: {
                    Main.getConnection().beginUpdate();
                    final List<Integer> list = new ArrayList<Integer>();
                    final WorldRenderer world;
                    if (protocolVersion > 10 && (world = Main.getScreens().getWorldRenderer()) != null) {
                        int eatCount = 0;
                        if (protocolVersion >= 18) {
                            eatCount = buffer.getInt();
                        }
                        if (protocolVersion == 17) {
                            eatCount = buffer.getShort();
                        }
                        if (protocolVersion < 17) {
                            eatCount = buffer.getInt();
                        }
                        // Each pair links the eaten cell to its eater when both ids are known. If
                        // the eaten cell is the player's own and Config counts exactly one, the
                        // eater becomes the Config listener.
                        for (int i = 0; i < eatCount; ++i) {
                            final Blob eater = world.getCell(buffer.getInt());
                            final Blob eaten = world.getCell(buffer.getInt());
                            if (eater != null && eaten != null) {
                                eaten.setEatenBy(eater);
                                if (eaten.isOwn() && Config.getCount() == 1) {
                                    Config.setListener(eater);
                                }
                            }
                        }
                        // Per record: int id, type byte from version 17, unsigned short x and y,
                        // unsigned short size, then score (a byte for versions 12 to 14, an int
                        // from 15), skin int from 14, palette index, flags byte, optional skipped
                        // blocks, unsigned short name id, effect byte from 19, and a name string.
                        int id;
                        while ((id = buffer.getInt()) != 0) {
                            byte type = 0;
                            if (protocolVersion >= 17) {
                                type = buffer.get();
                            }
                            final short rawX = buffer.getShort();
                            final short rawY = buffer.getShort();
                            final float x = rawX & 0xFFFF;
                            // Server y is flipped against the top of the bounds. With bounds y 0
                            // and height 1000, a raw y of 100 becomes 900.
                            final float y = world.getBounds().getHeight() + world.getBounds().getY() - (rawY & 0xFFFF);
                            final float size = buffer.getShort() & 0xFFFF;
                            int score = 0;
                            if (protocolVersion >= 12 && protocolVersion < 15) {
                                score = buffer.get();
                            } else if (protocolVersion >= 15) {
                                score = buffer.getInt();
                            }
                            int skin = 0;
                            if (protocolVersion >= 14) {
                                skin = buffer.getInt();
                            }
                            final int[] rgb = Palette.getRgb(buffer.get() & 0xFF);
                            final Color color = rgbToColor(rgb[0], rgb[1], rgb[2]);
                            final byte flags;
                            // Flag bits: 0x10 marks spiky. 0x02, 0x04 and 0x08 announce 4, 8 and
                            // 16 extra bytes, which are skipped in that order. 0x20 marks special,
                            // built as a Config cell. The meaning of 0x40 and 0x80 depends on the
                            // game mode, below.
                            final boolean spiky = ((flags = buffer.get()) & 0x10) != 0x0;
                            if ((flags & 0x2) != 0x0) {
                                buffer.position(buffer.position() + 4);
                            }
                            if ((flags & 0x4) != 0x0) {
                                buffer.position(buffer.position() + 8);
                            }
                            if ((flags & 0x8) != 0x0) {
                                buffer.position(buffer.position() + 16);
                            }
                            final boolean special = (flags & 0x20) != 0x0;
                            boolean partner = false;
                            // 0x40 means partner in DUAL and DUAL_ARENA, and team 1 in
                            // TEAMBASEDEFEND, where a clear bit gives team 2. 0x80 means in-zone
                            // in BATTLEROYALE and base in TEAMBASEDEFEND. Other modes ignore both
                            // bits and leave team at 0.
                            if (Main.getConnection().getSession().getGameMode() == GameMode.DUAL || Main.getConnection().getSession().getGameMode() == GameMode.DUAL_ARENA) {
                                partner = ((flags & 0x40) != 0x0);
                            }
                            boolean inZone = false;
                            if (Main.getConnection().getSession().getGameMode() == GameMode.BATTLEROYALE) {
                                inZone = ((flags & 0x80) != 0x0);
                            }
                            boolean base = false;
                            if (Main.getConnection().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
                                base = ((flags & 0x80) != 0x0);
                            }
                            int team = 0;
                            if (Main.getConnection().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
                                team = 2;
                                if ((flags & 0x40) != 0x0) {
                                    team = 1;
                                }
                            }
                            final int nameId = buffer.getShort() & 0xFFFF;
                            byte effect = 0;
                            if (protocolVersion >= 19) {
                                effect = buffer.get();
                            }
                            String name;
                            // A name id above 0 replaces the sent name with the connection's
                            // stored name for that id. The exception is a sent name of a single
                            // space, which is kept.
                            if (!(name = readString(buffer)).equals(" ") && nameId > 0) {
                                name = Main.getConnection().getPlayerName(nameId);
                            }
                            // Only the first record for each id in this packet is applied. Later
                            // records with the same id are still read, so the buffer stays
                            // aligned, and then discarded.
                            if (list.indexOf(id) == -1) {
                                list.add(id);
                                Blob cell;
                                // An id not found for this type creates a new cell, a Config when
                                // special. A found cell only has its position, size, type, name
                                // and spikiness refreshed.
                                if ((cell = world.findCell(id, CellType.fromId(type))) == null) {
                                    name.equals("");
                                    if (special) {
                                        cell = new Config(id, x, y, spiky, size, color, name);
                                    } else {
                                        cell = new Blob(id, x, y, spiky, size, color, CellType.fromId(type), name);
                                    }
                                    // Skin fetching runs only for new cells: an animated nick
                                    // first, then a multiskin, then a positive skin id. A player
                                    // with a profile in the media store downloads through that
                                    // profile, after updating its skin id when the server sent a
                                    // different one. All other cases request the id directly.
                                    if (cell.getNick().isAnimatedSkin()) {
                                        Main.getCache().downloadAnimation(cell.getNick().getAnimationFileName(), cell.getNick().getNick());
                                    } else if (cell.getNick().isMultiskin()) {
                                        Main.getCache().downloadMultiSkin(cell.getNick().getMultiskinFileName(), cell.getNick().getNick());
                                    } else if (skin > 0) {
                                        if (cell.getType() == CellType.PLAYER) {
                                            final Skin2 player;
                                            if ((player = Main.getMediaStore().getProfile(name)) != null) {
                                                if (player.getSkinId() == skin) {
                                                    Main.getCache().downloadSkin(player, special);
                                                } else {
                                                    player.updateSkinId(skin);
                                                    Gdx.app.log("Skin updated", "Player " + player.getNick() + " changed skin to " + skin);
                                                    Main.getCache().downloadSkin(player, special);
                                                }
                                            } else {
                                                Main.getCache().requestSkin(skin, special);
                                            }
                                        } else {
                                            Main.getCache().requestSkin(skin, special);
                                        }
                                    }
                                    final Skin2 owner;
                                    // A new player cell with a known profile also fetches its
                                    // default sticker set. For a special cell, that set becomes
                                    // the selected one if none is selected yet (0).
                                    if (cell.getType() == CellType.PLAYER && (owner = Main.getMediaStore().getProfile(name)) != null) {
                                        if (special && Config.getSelectedSkinId() == 0) {
                                            Config.setSelectedSkinId(owner.getDefaultStickerSet());
                                        }
                                        Main.getCache().downloadStickers(owner.getDefaultStickerSet(), special);
                                    }
                                } else {
                                    cell.setPosition(x, y);
                                    cell.setSize(size);
                                    cell.setType(CellType.fromId(type));
                                    // For an existing cell, an empty name falls back to the stored
                                    // name for the name id.
                                    if (name.equals("") && nameId > 0) {
                                        name = Main.getConnection().getPlayerName(nameId);
                                    }
                                    cell.setName(name);
                                    cell.setSpiky(spiky);
                                }
                                // Flag-derived attributes overwrite old values on both new and
                                // existing cells.
                                cell.setPartner(partner);
                                cell.setSpiky(spiky);
                                cell.setInZone(inZone);
                                cell.setScore(score);
                                cell.setBase(base);
                                cell.setTeam(team);
                                cell.setSpecial(special);
                                cell.setEffect(effect);
                                if (cell.getType() == CellType.PLAYER) {
                                    cell.refresh();
                                }
                                // Virus skins: in SPACEINVADERS, an unnamed virus larger than 158
                                // gets a fixed skin. Without a server skin, modes other than
                                // ONESHOT pick one of two fixed skins (mass 200 or more takes the
                                // second) and the overlay color. ONESHOT only sets the selection
                                // color. Each of these paths skips the final setColor.
                                if (cell.getType() == CellType.VIRUS) {
                                    if (cell.getSize() > 158.0f && cell.getName().length() == 0 && Main.getConnection().getSession().getGameMode() == GameMode.SPACEINVADERS) {
                                        cell.setSkin(24927);
                                        continue;
                                    }
                                    if (skin == 0) {
                                        if (Main.getConnection().getSession().getGameMode() != GameMode.ONESHOT) {
                                            int virusSkin = 63895;
                                            if (cell.getMass() >= 200) {
                                                virusSkin = 282566;
                                            }
                                            cell.setSkin(virusSkin);
                                            cell.setColor(ViewportController.OVERLAY_COLOR);
                                            continue;
                                        }
                                        cell.setColor(ViewportController.SELECTION_COLOR);
                                        continue;
                                    }
                                    cell.setSkin(skin);
                                } else if (cell.isOwn() && Main.getAccount().getListsLoadedAt() > 0L) {
                                    if (System.currentTimeMillis() - Main.getAccount().getListsLoadedAt() < 300000L) {
                                        for (int l = 0; l < Main.getAccount().getSkins().size; ++l) {
                                            final Skin2 entry;
                                            if ((entry = (Skin2) Main.getAccount().getSkins().get(l)).getNick().equals(cell.getName())) {
                                                cell.setSkin(entry.getSkinId());
                                                break;
                                            }
                                        }
                                        for (int l = 0; l < Main.getAccount().getClans().size; ++l) {
                                            final Clan clan;
                                            if (cell.getName().toLowerCase().startsWith((clan = (Clan) Main.getAccount().getClans().get(l)).getPrefix())) {
                                                cell.setSkin(clan.getSkinId());
                                                break;
                                            }
                                        }
                                    } else {
                                        Main.getAccount().reloadLists();
                                    }
                                } else {
                                    // All other cells take the server's skin id, including 0.
                                    cell.setSkin(skin);
                                }
                                cell.setColor(color);
                            }
                        }
                        // Listed ids are made fully transparent rather than removed here. Unknown
                        // ids are skipped.
                        final int removeCount = buffer.getInt();
                        for (int i = 0; i < removeCount; ++i) {
                            final Blob removed;
                            if ((removed = world.getCell(buffer.getInt())) != null) {
                                removed.setAlpha(0.0f);
                            }
                        }
                    }
                    return;
                }
                // Compact update: 11-byte records of int id, type byte, unsigned short x and y,
                // size byte and palette index. Records run until id 0 or the end of the buffer.
                // There is no eat section and no removal section.
                case 13: {
                    Main.getConnection().beginUpdate();
                    final List<Integer> list = new ArrayList<Integer>();
                    final WorldRenderer y2;
                    if (protocolVersion > 10 && (y2 = Main.getScreens().getWorldRenderer()) != null) {
                        while (buffer.hasRemaining()) {
                            final int n9;
                            if ((n9 = buffer.getInt()) == 0) {
                                break;
                            }
                            final byte n10 = buffer.get();
                            final float n11 = (buffer.getShort() & 0xFFFF);
                            final float n12 = y2.getBounds().getHeight() + y2.getBounds().getY() - (buffer.getShort() & 0xFFFF);
                            // The size byte is read as signed, so wire values 128 to 255 become
                            // -128 to -1.
                            final float n13 = (float) buffer.get();
                            final int[] rgb = Palette.getRgb(buffer.get() & 0xFF);
                            final Color rgbToColor = rgbToColor(rgb[0], rgb[1], rgb[2]);
                            // New cells start unnamed, not spiky and in the palette color.
                            // Existing cells are moved, resized, retyped and have their name
                            // cleared, but keep their color.
                            if (list.indexOf(n9) == -1) {
                                list.add(n9);
                                Blob a;
                                if ((a = y2.findCell(n9, CellType.fromId(n10))) == null) {
                                    a = new Blob(n9, n11, n12, false, n13, rgbToColor, CellType.fromId(n10), "");
                                }
                                else {
                                    a.setPosition(n11, n12);
                                    a.setSize(n13);
                                    a.setType(CellType.fromId(n10));
                                    a.setName("");
                                }
                            }
                        }
                    }
                    return;
                }
                // Virus keep-list: an unsigned short count, then that many int ids. Every virus in
                // the renderer whose id is not listed fades to alpha 0.
                case 14: {
                    final List<Integer> list = new ArrayList<Integer>();
                    final WorldRenderer world;
                    if (protocolVersion > 10 && (world = Main.getScreens().getWorldRenderer()) != null) {
                        final int count = buffer.getShort() & 0xFFFF;
                        for (int i = 0; i < count; ++i) {
                            list.add(buffer.getInt());
                        }
                        final Array cells = world.getCells();
                        for (int i = 0; i < cells.size; ++i) {
                            final Blob cell;
                            if ((cell = (Blob) cells.get(i)) != null && cell.getType() == CellType.VIRUS
                                    && list.indexOf(cell.getId()) == -1 && world.getCell(cell.getId()) != null) {
                                world.getCell(cell.getId()).setAlpha(0.0f);
                            }
                        }
                    }
                    return;
                }
                // Same layout and cell rules as opcode 12, with four differences. x and y are
                // signed shorts up to version 15 and ints from 16. The color is three raw RGB
                // bytes rather than a palette index. There is no name id, so the name string is
                // used as sent, even for existing cells.
                case 16: {
                    Main.getConnection().beginUpdate();
                    final List<Integer> list = new ArrayList<Integer>();
                    final WorldRenderer world;
                    if (protocolVersion > 10 && (world = Main.getScreens().getWorldRenderer()) != null) {
                        int eatCount = 0;
                        if (protocolVersion >= 18) {
                            eatCount = buffer.getInt();
                        }
                        if (protocolVersion == 17) {
                            eatCount = buffer.getShort();
                        }
                        if (protocolVersion < 17) {
                            eatCount = buffer.getInt();
                        }
                        for (int i = 0; i < eatCount; ++i) {
                            final Blob eater = world.getCell(buffer.getInt());
                            final Blob eaten = world.getCell(buffer.getInt());
                            if (eater != null && eaten != null) {
                                eaten.setEatenBy(eater);
                                if (eaten.isOwn() && Config.getCount() == 1) {
                                    Config.setListener(eater);
                                }
                            }
                        }
                        int id;
                        while ((id = buffer.getInt()) != 0) {
                            byte type = 0;
                            if (protocolVersion >= 17) {
                                type = buffer.get();
                            }
                            float x;
                            float rawY;
                            if (protocolVersion <= 15) {
                                x = buffer.getShort();
                                rawY = buffer.getShort();
                            } else {
                                x = buffer.getInt();
                                rawY = buffer.getInt();
                            }
                            final float y = world.getBounds().getHeight() + world.getBounds().getY() - rawY;
                            final float size = buffer.getShort() & 0xFFFF;
                            int score = 0;
                            if (protocolVersion >= 12 && protocolVersion < 15) {
                                score = buffer.get();
                            } else if (protocolVersion >= 15) {
                                score = buffer.getInt();
                            }
                            int skin = 0;
                            if (protocolVersion >= 14) {
                                skin = buffer.getInt();
                            }
                            final Color color = readColor(buffer);
                            final byte flags;
                            final boolean spiky = ((flags = buffer.get()) & 0x10) != 0x0;
                            if ((flags & 0x2) != 0x0) {
                                buffer.position(buffer.position() + 4);
                            }
                            if ((flags & 0x4) != 0x0) {
                                buffer.position(buffer.position() + 8);
                            }
                            if ((flags & 0x8) != 0x0) {
                                buffer.position(buffer.position() + 16);
                            }
                            final boolean special = (flags & 0x20) != 0x0;
                            boolean partner = false;
                            if (Main.getConnection().getSession().getGameMode() == GameMode.DUAL || Main.getConnection().getSession().getGameMode() == GameMode.DUAL_ARENA) {
                                partner = ((flags & 0x40) != 0x0);
                            }
                            boolean inZone = false;
                            if (Main.getConnection().getSession().getGameMode() == GameMode.BATTLEROYALE) {
                                inZone = ((flags & 0x80) != 0x0);
                            }
                            boolean base = false;
                            if (Main.getConnection().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
                                base = ((flags & 0x80) != 0x0);
                            }
                            int team = 0;
                            if (Main.getConnection().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
                                team = 2;
                                if ((flags & 0x40) != 0x0) {
                                    team = 1;
                                }
                            }
                            byte effect = 0;
                            if (protocolVersion >= 19) {
                                effect = buffer.get();
                            }
                            final String name = readString(buffer);
                            if (list.indexOf(id) == -1) {
                                list.add(id);
                                Blob cell;
                                if ((cell = world.findCell(id, CellType.fromId(type))) == null) {
                                    if (special) {
                                        cell = new Config(id, x, y, spiky, size, color, name);
                                    } else {
                                        cell = new Blob(id, x, y, spiky, size, color, CellType.fromId(type), name);
                                    }
                                    if (cell.getNick().isAnimatedSkin()) {
                                        Main.getCache().downloadAnimation(cell.getNick().getAnimationFileName(), cell.getNick().getNick());
                                    } else if (cell.getNick().isMultiskin()) {
                                        Main.getCache().downloadMultiSkin(cell.getNick().getMultiskinFileName(), cell.getNick().getNick());
                                    } else if (skin > 0) {
                                        if (cell.getType() == CellType.PLAYER) {
                                            final Skin2 player;
                                            if ((player = Main.getMediaStore().getProfile(name)) != null) {
                                                if (player.getSkinId() == skin) {
                                                    Main.getCache().downloadSkin(player, special);
                                                } else {
                                                    player.updateSkinId(skin);
                                                    Gdx.app.log("Skin updated", "Player " + player.getNick() + " changed skin to " + skin);
                                                    Main.getCache().downloadSkin(player, special);
                                                }
                                            } else {
                                                Main.getCache().requestSkin(skin, special);
                                            }
                                        } else {
                                            Main.getCache().requestSkin(skin, special);
                                        }
                                    }
                                    final Skin2 owner;
                                    if (cell.getType() == CellType.PLAYER && (owner = Main.getMediaStore().getProfile(name)) != null) {
                                        if (special && Config.getSelectedSkinId() == 0) {
                                            Config.setSelectedSkinId(owner.getDefaultStickerSet());
                                        }
                                        Main.getCache().downloadStickers(owner.getDefaultStickerSet(), special);
                                    }
                                } else {
                                    cell.setPosition(x, y);
                                    cell.setSize(size);
                                    cell.setType(CellType.fromId(type));
                                    cell.setName(name);
                                    cell.setSpiky(spiky);
                                }
                                cell.setPartner(partner);
                                cell.setSpiky(spiky);
                                cell.setInZone(inZone);
                                cell.setScore(score);
                                cell.setBase(base);
                                cell.setTeam(team);
                                cell.setSpecial(special);
                                cell.setEffect(effect);
                                if (cell.getType() == CellType.PLAYER) {
                                    cell.refresh();
                                }
                                if (cell.getType() == CellType.VIRUS) {
                                    if (cell.getSize() > 158.0f && cell.getName().length() == 0 && Main.getConnection().getSession().getGameMode() == GameMode.SPACEINVADERS) {
                                        cell.setSkin(24927);
                                        continue;
                                    }
                                    if (skin == 0) {
                                        if (Main.getConnection().getSession().getGameMode() != GameMode.ONESHOT) {
                                            int virusSkin = 63895;
                                            if (cell.getMass() >= 200) {
                                                virusSkin = 282566;
                                            }
                                            cell.setSkin(virusSkin);
                                            cell.setColor(ViewportController.OVERLAY_COLOR);
                                            continue;
                                        }
                                        cell.setColor(ViewportController.SELECTION_COLOR);
                                        continue;
                                    }
                                    cell.setSkin(skin);
                                } else if (cell.isOwn() && Main.getAccount().getListsLoadedAt() > 0L) {
                                    if (System.currentTimeMillis() - Main.getAccount().getListsLoadedAt() < 300000L) {
                                        for (int l = 0; l < Main.getAccount().getSkins().size; ++l) {
                                            final Skin2 entry;
                                            if ((entry = (Skin2) Main.getAccount().getSkins().get(l)).getNick().equals(cell.getName())) {
                                                cell.setSkin(entry.getSkinId());
                                                break;
                                            }
                                        }
                                        for (int l = 0; l < Main.getAccount().getClans().size; ++l) {
                                            final Clan clan;
                                            if (cell.getName().toLowerCase().startsWith((clan = (Clan) Main.getAccount().getClans().get(l)).getPrefix())) {
                                                cell.setSkin(clan.getSkinId());
                                                break;
                                            }
                                        }
                                    } else {
                                        Main.getAccount().reloadLists();
                                    }
                                } else {
                                    cell.setSkin(skin);
                                }
                                cell.setColor(color);
                            }
                        }
                        final int removeCount = buffer.getInt();
                        for (int i = 0; i < removeCount; ++i) {
                            final Blob removed;
                            if ((removed = world.getCell(buffer.getInt())) != null) {
                                removed.setAlpha(0.0f);
                            }
                        }
                    }
                    return;
                }
                // Logs the reboot notice, and shows the countdown only when a game screen exists.
                case 106: {
                    Gdx.app.log("Server msg", "Server initiated scheduled reboot");
                    final GameScreen v;
                    if ((v = Main.getScreens().getGameScreen()) != null) {
                        v.getHud().showRebootCountdown();
                    }
                    return;
                }
                // Opcodes 92, 93 and 94 each show a fixed message on the game screen. Only 93
                // passes false as the second argument.
                case 92: {
                    final GameScreen v2;
                    if ((v2 = Main.getScreens().getGameScreen()) != null) {
                        v2.showMessage(Strings.TOO_MANY_CONNECTIONS.get(), true);
                        return;
                    }
                    return;
                }
                case 93: {
                    final GameScreen v3;
                    if ((v3 = Main.getScreens().getGameScreen()) != null) {
                        v3.showMessage(Strings.NO_MORE_SLOTS.get(), false);
                        return;
                    }
                    return;
                }
                case 94: {
                    final GameScreen v4;
                    if ((v4 = Main.getScreens().getGameScreen()) != null) {
                        v4.showMessage(Strings.TOO_MANY_NICKS.get(), true);
                        return;
                    }
                    return;
                }
                // Logs in again from stored settings and the profile token, then sends a ping with
                // the current token.
                case 97: {
                    sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
                    sendPingTime(Main.getConnection().getPingToken());
                    return;
                }
                case 98: {
                    // Stores the announced version, which all later world packets use. Above 24,
                    // an error is logged when a game screen exists, and decoding still proceeds
                    // with the new value.
                    protocolVersion = buffer.get();
                    final GameScreen screen = Main.getScreens().getGameScreen();
                    if (protocolVersion > 24 && screen != null) {
                        Gdx.app.error(Strings.UNSUPPORTED_SERVER_PROTOCOL.get(), protocolVersion + " (24)");
                    }
                    return;
                }
                case 101: {
                    // Opcodes 101 and 95 both stop the connection listener.
                    Main.getConnection().stopListener();
                    return;
                }
                case 105: {
                    // Chat line: a skipped byte and int, the color, then three strings. The first
                    // string has the form (id)text, with the id between index 1 and the first ')'
                    // (char 41) after it: "(12)Hello" gives 12 and "Hello". With no ')', substring
                    // throws and the packet is dropped. The third string is passed before the
                    // second.
                    final GameHud hud2;
                    if ((hud2 = Main.getScreens().getHud()) != null) {
                        buffer.get();
                        buffer.getInt();
                        final Color color = readColor(buffer);
                        final String string5 = readString(buffer);
                        final String string6 = readString(buffer);
                        final String string7 = readString(buffer);
                        final int int2 = Integer.parseInt(string5.substring(1, string5.indexOf(41, 1)));
                        hud2.getChat().addMessage(int2, string5.substring(string5.indexOf(41, 1) + 1), string7, string6, color, new Date());
                        return;
                    }
                    else {
                        return;
                    }
                }
                // Opcode 120 paints one cell and opcode 121 paints a batch.
                case 120: {
                    handleCellSpawn(buffer);
                    return;
                }
                case 121: {
                    handleCellBatch(buffer);
                    return;
                }
                // Opcodes 108 to 113 only turn display settings on; none of these opcodes turns
                // them off.
                case 108: {
                    Main.getSettings().setCellOverlayEnabled(true);
                    return;
                }
                case 109: {
                    Main.getSettings().setShowAdminPanel(true);
                    return;
                }
                case 110: {
                    Main.getSettings().setShowDebugInfo(true);
                    return;
                }
                case 112: {
                    Main.getSettings().setShowMinimap(true);
                    return;
                }
                case 113: {
                    Main.getSettings().setShowStats(true);
                    return;
                }
                // Ping echo. Only a token equal to the current one updates the ping, set to the
                // milliseconds since the ping was sent, so stale echoes are dropped.
                case 115: {
                    final int int3 = buffer.getInt();
                    if (int3 == Main.getConnection().getPingToken()) {
                        final long elapsed = System.currentTimeMillis() - Main.getConnection().getPingSentAt();
                        Main.getConnection().setPing((int) elapsed);
                    }
                    return;
                }
                // Four doubles, narrowed to float and passed to setBorders in wire order.
                case 64: {
                    final WorldRenderer y3;
                    if ((y3 = Main.getScreens().getWorldRenderer()) != null) {
                        y3.setBorders((float)buffer.getDouble(), (float)buffer.getDouble(), (float)buffer.getDouble(), (float)buffer.getDouble());
                        return;
                    }
                    return;
                }
                case 17: {
                    return;
                }
                // Leader skin: an int, then optionally an int and a string. If the body ends after
                // the first int, 0 and "" are used.
                case 104: {
                    final int int4 = buffer.getInt();
                    int int5 = 0;
                    String string8 = "";
                    if (buffer.hasRemaining()) {
                        int5 = buffer.getInt();
                        string8 = readString(buffer);
                    }
                    Main.getConnection().getSession().setLeaderSkin(int4, int5, string8);
                    return;
                }
                case 95: {
                    Main.getConnection().stopListener();
                    return;
                }
                case 96: {
                    return;
                }
                case 100: {
                    return;
                }
                // Server message: a flags byte decides what follows, tested in order. 0x2 means
                // one id, otherwise 0x4 means two ids, otherwise 0x8 means 16 skipped bytes. Ids
                // are byte-swapped ints and default to -1. Then come the color, two strings, and
                // the same (id)text parse as opcode 105.
                case 99: {
                    final GameHud hud4;
                    if ((hud4 = Main.getScreens().getHud()) != null) {
                        final byte value2 = buffer.get();
                        int endian = -1;
                        int endian2 = -1;
                        if ((value2 & 0x2) != 0x0) {
                            endian = swapEndian(buffer.getInt());
                        }
                        else if ((value2 & 0x4) != 0x0) {
                            endian = swapEndian(buffer.getInt());
                            endian2 = swapEndian(buffer.getInt());
                        }
                        else if ((value2 & 0x8) != 0x0) {
                            buffer.position(buffer.position() + 16);
                        }
                        final Color color3 = readColor(buffer);
                        final String string12 = readString(buffer);
                        final String string13 = readString(buffer);
                        final int int8 = Integer.parseInt(string12.substring(1, string12.indexOf(41, 1)));
                        hud4.getChat().addServerMessage(int8, string12.substring(string12.indexOf(41, 1) + 1), string13, color3, new Date(), endian, endian2);
                        return;
                    }
                    else {
                        return;
                    }
                }
                // Permission byte: 0 hides the admin button when a HUD has one. 1 and 2 write that
                // number as the permission level. Other values change nothing, and level 0 is
                // never written to the server info.
                case 103: {
                    final byte value3;
                    if ((value3 = buffer.get()) == 0) {
                        Gdx.app.log("setPermissionLevel", "You're user");
                        if (Main.getScreens().getHud() != null && Main.getScreens().getHud().getAdminButton() != null) {
                            Main.getScreens().getHud().getAdminButton().setVisible(false);
                        }
                        return;
                    }
                    if (value3 == 1) {
                        Gdx.app.log("setPermissionLevel", "You're admin / full moder");
                        Main.getConnection().getServerInfo().setPermissionLevel(1);
                        return;
                    }
                    if (value3 == 2) {
                        Gdx.app.log("setPermissionLevel", "You're local admin");
                        Main.getConnection().getServerInfo().setPermissionLevel(2);
                    }
                    return;
                }
                case 122: {
                    handlePlayerStats(buffer);
                    return;
                }
                case 123: {
                    handleOtherStats(buffer);
                    return;
                }
                // Schedules a NetworkRetryTask to run asynchronously after 200 ms.
                case 102: {
                    ThreadUtil.runAsyncDelayed(200L, new NetworkRetryTask());
                    return;
                }
                case 50: {
                    final GameHud hud5;
                    if ((hud5 = Main.getScreens().getHud()) != null) {
                        hud5.getLeaderboard().clear();
                        // The leaderboard is cleared first. The body must begin with the int 3, or
                        // nothing more is read. Three floats follow, shown as truncated
                        // percentages: 0.456 becomes 45%.
                        if (buffer.getInt() != 3) {
                            return;
                        }
                        final float red = buffer.getFloat();
                        final float green = buffer.getFloat();
                        final float blue = buffer.getFloat();
                        hud5.getLeaderboard().setName(0, Strings.RED.get() + ": " + (int) (red * 100.0f) + "%");
                        hud5.getLeaderboard().setName(0, Strings.GREEN.get() + ": " + (int) (green * 100.0f) + "%");
                        hud5.getLeaderboard().setName(0, Strings.BLUE.get() + ": " + (int) (blue * 100.0f) + "%");
                        return;
                    }
                    else {
                        return;
                    }
                }
                case -56: {
                    handleSettings(buffer);
                    return;
                }
                case -110: {
                    handleScoreCode(buffer);
                    return;
                }
                case -96: {
                    handleColoredNicks(buffer);
                    return;
                }
                case -79: {
                    handleDqTimer(buffer);
                    return;
                }
                case -78: {
                    handleTimerReset(buffer);
                    return;
                }
                case -76: {
                    handleJsonUpdate(buffer);
                    return;
                }
                // A byte, a double and a short, passed to setRecord as (byte, short, double
                // narrowed to float).
                case -85: {
                    final ByteBuffer buffer2 = buffer;
                    final byte value4 = buffer.get();
                    final double double4 = buffer2.getDouble();
                    final short short1 = buffer2.getShort();
                    Main.getConnection().getSession().setRecord(value4, short1, (float)double4);
                    return;
                }
                // Forwards an int code to the lobby as text prefixed with "34", so 507 is sent as
                // "34507".
                case -126: {
                    final int code = buffer.getInt();
                    ((LobbyConnection) Main.getConnection().getLobby()).send("34".concat(String.valueOf(code)));
                    return;
                }
                case -105: {
                    final ByteBuffer buffer3 = buffer;
                    final int int9 = buffer.getInt();
                    final GameHud hud6;
                    if ((hud6 = Main.getScreens().getHud()) != null) {
                        hud6.setChallengeProgress(int9);
                        return;
                    }
                    return;
                }
                // Requests new challenge data using the current challenge id as text and its
                // token. Both are read before resetChallenge clears the local challenge state.
                case -104: {
                    Main.getProfile().requestTowerData(Integer.valueOf(Main.getSettings().getChallengeId()).toString(), Main.getSettings().getChallengeToken());
                    Main.getSettings().resetChallenge();
                    Gdx.app.log("Challenge", "Current challenge has been completed");
                    Gdx.app.log("Challenge", "We have requested new challenge info");
                    break;
                }
                case -57: {
                    handleChatMessage(buffer);
                    break;
                }
                case -51: {
                    handleChatWithFlags(buffer);
                    break;
                }
            }
        }
        catch (Exception ex) {
            // Catches BufferUnderflowException from short packets as well as parse and cast
            // errors. Decoding of that packet stops at the failure, and the session goes on.
            Gdx.app.error("Packages", "handleBytes", ex);
        }
    }

    /**
     * Decodes a full snapshot in fixed section order: eat pairs, small cells, viruses, then player
     * name, skin and color tables, a per-packet score map, player cells until id 0, and a fade-out
     * list. The tables come first so players in the same packet see the names, skins and colors
     * sent with them. One id list spans every section, so an id already seen in an earlier section
     * is skipped later.
     */
    private static void handleWorldUpdate(final ByteBuffer byteBuffer) {
        // beginUpdate runs before the version and renderer checks, so it happens even when the
        // body is ignored.
        Main.getConnection().beginUpdate();
        final List<Integer> list = new ArrayList<Integer>();
        if (PacketHandler.protocolVersion <= 10) {
            return;
        }
        final WorldRenderer y;
        if ((y = Main.getScreens().getWorldRenderer()) == null) {
            return;
        }
        final Map<Integer, Integer> size = new HashMap<Integer, Integer>();
        int n = 0;
        if (PacketHandler.protocolVersion >= 18) {
            n = byteBuffer.getInt();
        }
        if (PacketHandler.protocolVersion == 17) {
            n = byteBuffer.getShort();
        }
        if (PacketHandler.protocolVersion < 17) {
            n = byteBuffer.getInt();
        }
        for (int i = 0; i < n; ++i) {
            final Blob b = y.getCell(byteBuffer.getInt());
            final Blob b2 = y.getCell(byteBuffer.getInt());
            if (b != null && b2 != null) {
                b2.setEatenBy(b);
                if (b2.isOwn() && Config.getCount() == 1) {
                    Config.setListener(b);
                }
            }
        }
        final int n3;
        // Small cells: an int count, then int id, type byte, unsigned short x and y, an unsigned
        // byte size and a palette index. A type above 10 also gives new cells a variant of type
        // minus 10: type 13 gives variant 3.
        if ((n3 = byteBuffer.getInt()) > 0) {
            for (int j = 0; j < n3; ++j) {
                final int int1 = byteBuffer.getInt();
                final byte n4 = byteBuffer.get();
                final float n5 = (byteBuffer.getShort() & 0xFFFF);
                final float n6 = y.getBounds().getHeight() + y.getBounds().getY() - (byteBuffer.getShort() & 0xFFFF);
                final float n7 = (float)(byteBuffer.get() & 0xFF);
                final int[] rgb = Palette.getRgb(byteBuffer.get() & 0xFF);
                final Color rgbToColor = rgbToColor(rgb[0], rgb[1], rgb[2]);
                if (list.indexOf(int1) == -1) {
                    list.add(int1);
                    Blob a;
                    if ((a = y.findCell(int1, CellType.fromId(n4))) == null) {
                        a = new Blob(int1, n5, n6, false, n7, rgbToColor, CellType.fromId(n4), "");
                        if (n4 > 10) {
                            a.setVariant(n4 - 10);
                        }
                    }
                    else {
                        a.setPosition(n5, n6);
                        a.setSize(n7);
                        a.setType(CellType.fromId(n4));
                        a.setName("");
                    }
                }
            }
        }
        final int n8;
        // Viruses: an int count, then int id, unsigned short x, y and size, a skin int from
        // version 14, a palette index, and a flags byte of which only 0x10 (spiky) is read. A
        // skipped short and a name follow, with no extra blocks skipped for other flag bits.
        // Partner, zone, score, base, team, special and effect are reset on every update.
        if ((n8 = byteBuffer.getInt()) > 0) {
            for (int k = 0; k < n8; ++k) {
                final int int2 = byteBuffer.getInt();
                final float n9 = (byteBuffer.getShort() & 0xFFFF);
                final float n10 = y.getBounds().getHeight() + y.getBounds().getY() - (byteBuffer.getShort() & 0xFFFF);
                final float n11 = (float)(byteBuffer.getShort() & 0xFFFF);
                int int3 = 0;
                if (PacketHandler.protocolVersion >= 14) {
                    int3 = byteBuffer.getInt();
                }
                final int[] rgb2 = Palette.getRgb(byteBuffer.get() & 0xFF);
                final Color rgbToColor2 = rgbToColor(rgb2[0], rgb2[1], rgb2[2]);
                final boolean b3 = (byteBuffer.get() & 0x10) != 0x0;
                byteBuffer.getShort();
                final String string = readString(byteBuffer);
                if (list.indexOf(int2) == -1) {
                    list.add(int2);
                    Blob a2;
                    if ((a2 = y.findCell(int2, CellType.VIRUS)) == null) {
                        if ((a2 = new Blob(int2, n9, n10, b3, n11, rgbToColor2, CellType.VIRUS, string)).getNick().isAnimatedSkin()) {
                            Main.getCache().downloadAnimation(a2.getNick().getAnimationFileName(), a2.getNick().getNick());
                        }
                        else if (a2.getNick().isMultiskin()) {
                            Main.getCache().downloadMultiSkin(a2.getNick().getMultiskinFileName(), a2.getNick().getNick());
                        }
                        else if (int3 > 0) {
                            if (a2.getType() == CellType.PLAYER) {
                                final Skin2 d;
                                if ((d = Main.getMediaStore().getProfile(string)) != null) {
                                    if (d.getSkinId() == int3) {
                                        Main.getCache().downloadSkin(d, false);
                                    }
                                    else {
                                        d.updateSkinId(int3);
                                        Gdx.app.log("Skin updated", "Player " + d.getNick() + " changed skin to " + int3);
                                        Main.getCache().downloadSkin(d, false);
                                    }
                                }
                                else {
                                    Main.getCache().requestSkin(int3, false);
                                }
                            }
                            else {
                                Main.getCache().requestSkin(int3, false);
                            }
                        }
                        final Skin2 d2;
                        if (a2.getType() == CellType.PLAYER && (d2 = Main.getMediaStore().getProfile(string)) != null) {
                            Main.getCache().downloadStickers(d2.getDefaultStickerSet(), false);
                        }
                    }
                    else {
                        a2.setPosition(n9, n10);
                        a2.setSize(n11);
                        a2.setType(CellType.VIRUS);
                        a2.setName(string);
                        a2.setSpiky(b3);
                    }
                    a2.setPartner(false);
                    a2.setSpiky(b3);
                    a2.setInZone(false);
                    a2.setScore(0);
                    a2.setBase(false);
                    a2.setTeam(0);
                    a2.setSpecial(false);
                    a2.setEffect(0);
                    // Same fixed virus skins and colors as in handleMessage, applied when the
                    // server sends no skin or sends a large unnamed virus in SPACEINVADERS.
                    if (a2.getType() == CellType.VIRUS) {
                        if (a2.getSize() > 158.0f && a2.getName().length() == 0 && Main.getConnection().getSession().getGameMode() == GameMode.SPACEINVADERS) {
                            a2.setSkin(24927);
                            continue;
                        }
                        if (int3 == 0) {
                            if (Main.getConnection().getSession().getGameMode() != GameMode.ONESHOT) {
                                int b4 = 63895;
                                if (a2.getMass() >= 200) {
                                    b4 = 282566;
                                }
                                a2.setSkin(b4);
                                a2.setColor(ViewportController.OVERLAY_COLOR);
                                continue;
                            }
                            a2.setColor(ViewportController.SELECTION_COLOR);
                            continue;
                        }
                        a2.setSkin(int3);
                    }
                    else if (a2.isOwn() && Main.getAccount().getListsLoadedAt() > 0L) {
                        if (System.currentTimeMillis() - Main.getAccount().getListsLoadedAt() < 300000L) {
                            for (int l = 0; l < Main.getAccount().getSkins().size; ++l) {
                                final Skin2 skin2;
                                if ((skin2 = (Skin2)Main.getAccount().getSkins().get(l)).getNick().equals(a2.getName())) {
                                    a2.setSkin(skin2.getSkinId());
                                    break;
                                }
                            }
                            for (int n12 = 0; n12 < Main.getAccount().getClans().size; ++n12) {
                                final Clan clan;
                                if (a2.getName().toLowerCase().startsWith((clan = (Clan)Main.getAccount().getClans().get(n12)).getPrefix())) {
                                    a2.setSkin(clan.getSkinId());
                                    break;
                                }
                            }
                        }
                        else {
                            Main.getAccount().reloadLists();
                        }
                    }
                    else {
                        a2.setSkin(int3);
                    }
                    a2.setColor(rgbToColor2);
                }
            }
        }
        final int n13;
        // Name, skin and color tables each start with an unsigned short count and update the
        // connection by player id. Entries with id 0 are dropped.
        if ((n13 = (byteBuffer.getShort() & 0xFFFF)) > 0) {
            for (int n14 = 0; n14 < n13; ++n14) {
                final int n15 = byteBuffer.getShort() & 0xFFFF;
                final String s = readString(byteBuffer);
                if (n15 > 0 && s.length() > 0) {
                    Main.getConnection().setPlayerName(n15, s);
                }
            }
        }
        final int n16;
        if ((n16 = (byteBuffer.getShort() & 0xFFFF)) > 0) {
            for (int n17 = 0; n17 < n16; ++n17) {
                final int n18 = byteBuffer.getShort() & 0xFFFF;
                final int int4 = byteBuffer.getInt();
                if (n18 > 0) {
                    Main.getConnection().setPlayerSkin(n18, int4);
                }
            }
        }
        final int n19;
        if ((n19 = (byteBuffer.getShort() & 0xFFFF)) > 0) {
            for (int n20 = 0; n20 < n19; ++n20) {
                final int n21 = byteBuffer.getShort() & 0xFFFF;
                final int n22 = byteBuffer.get() & 0xFF;
                if (n21 > 0) {
                    Main.getConnection().setPlayerColor(n21, n22);
                }
            }
        }
        final int n23;
        // Scores exist only in this local map, keyed by player id. A player whose id is not sent
        // in this packet gets score 0, whatever earlier packets said.
        if ((n23 = (byteBuffer.getShort() & 0xFFFF)) > 0) {
            for (int n24 = 0; n24 < n23; ++n24) {
                final int n25 = byteBuffer.getShort() & 0xFFFF;
                final int int5 = byteBuffer.getInt();
                if (n25 > 0) {
                    size.put(n25, int5);
                }
            }
        }
        // Player cells until an int id of 0: unsigned short x, y and size, a flags byte with the
        // same bits and skips as handleMessage, a player id, an effect byte from version 19, and a
        // name. Skin, score and color are not in the record; they are looked up by player id.
        while (true) {
            final int int6;
            if ((int6 = byteBuffer.getInt()) == 0) {
                break;
            }
            final int n26 = byteBuffer.getShort();
            final int n27 = byteBuffer.getShort();
            final float n28 = n26 & 0xFFFF;
            final float n29 = y.getBounds().getHeight() + y.getBounds().getY() - (n27 & 0xFFFF);
            final float n30 = (float)(byteBuffer.getShort() & 0xFFFF);
            int int7 = 0;
            int int8 = 0;
            final int n31;
            final boolean b5 = ((n31 = byteBuffer.get()) & 0x10) != 0x0;
            if ((n31 & 0x2) != 0x0) {
                byteBuffer.position(byteBuffer.position() + 4);
            }
            if ((n31 & 0x4) != 0x0) {
                byteBuffer.position(byteBuffer.position() + 8);
            }
            if ((n31 & 0x8) != 0x0) {
                byteBuffer.position(byteBuffer.position() + 16);
            }
            final boolean b6 = (n31 & 0x20) != 0x0;
            boolean b7 = false;
            if (Main.getConnection().getSession().getGameMode() == GameMode.DUAL || Main.getConnection().getSession().getGameMode() == GameMode.DUAL_ARENA) {
                b7 = ((n31 & 0x40) != 0x0);
            }
            boolean b8 = false;
            if (Main.getConnection().getSession().getGameMode() == GameMode.BATTLEROYALE) {
                b8 = ((n31 & 0x80) != 0x0);
            }
            boolean b9 = false;
            if (Main.getConnection().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
                b9 = ((n31 & 0x80) != 0x0);
            }
            int n32 = 0;
            if (Main.getConnection().getSession().getGameMode() == GameMode.TEAMBASEDEFEND) {
                n32 = 2;
                if ((n31 & 0x40) != 0x0) {
                    n32 = 1;
                }
            }
            final int n33;
            if ((n33 = (byteBuffer.getShort() & 0xFFFF)) > 0) {
                int7 = Main.getConnection().getPlayerSkin(n33);
                // The map check leaves the score at 0 when this packet sent no score for the id.
                if (size.size() > 0 && size.get(n33) != null) {
                    int8 = size.get(n33);
                }
            }
            // The color lookup also runs for id 0, using whatever palette index the connection
            // returns for it.
            final int[] rgb3 = Palette.getRgb(Main.getConnection().getPlayerColor(n33));
            final Color rgbToColor3 = rgbToColor(rgb3[0], rgb3[1], rgb3[2]);
            byte value = 0;
            if (PacketHandler.protocolVersion >= 19) {
                value = byteBuffer.get();
            }
            String string2;
            // Same name rule as elsewhere: a positive player id takes the stored name unless the
            // sent name is a single space.
            if (!(string2 = readString(byteBuffer)).equals(" ") && n33 > 0) {
                string2 = Main.getConnection().getPlayerName(n33);
            }
            if (list.indexOf(int6) == -1) {
                list.add(int6);
                Blob a3;
                // Cells are looked up as PLAYER only, and existing ones are reset to PLAYER.
                if ((a3 = y.findCell(int6, CellType.PLAYER)) == null) {
                    if (b6) {
                        a3 = new Config(int6, n28, n29, b5, n30, rgbToColor3, string2);
                    }
                    else {
                        a3 = new Blob(int6, n28, n29, b5, n30, rgbToColor3, CellType.PLAYER, string2);
                    }
                    if (a3.getNick().isAnimatedSkin()) {
                        Main.getCache().downloadAnimation(a3.getNick().getAnimationFileName(), a3.getNick().getNick());
                    }
                    else if (a3.getNick().isMultiskin()) {
                        Main.getCache().downloadMultiSkin(a3.getNick().getMultiskinFileName(), a3.getNick().getNick());
                    }
                    else if (int7 > 0) {
                        if (a3.getType() == CellType.PLAYER) {
                            final Skin2 d3;
                            if ((d3 = Main.getMediaStore().getProfile(string2)) != null) {
                                if (d3.getSkinId() == int7) {
                                    Main.getCache().downloadSkin(d3, b6);
                                }
                                else {
                                    d3.updateSkinId(int7);
                                    Gdx.app.log("Skin updated", "Player " + d3.getNick() + " changed skin to " + int7);
                                    Main.getCache().downloadSkin(d3, b6);
                                }
                            }
                            else {
                                Main.getCache().requestSkin(int7, b6);
                            }
                        }
                        else {
                            Main.getCache().requestSkin(int7, b6);
                        }
                    }
                    final Skin2 d4;
                    if (a3.getType() == CellType.PLAYER && (d4 = Main.getMediaStore().getProfile(string2)) != null) {
                        if (b6 && Config.getSelectedSkinId() == 0) {
                            Config.setSelectedSkinId(d4.getDefaultStickerSet());
                        }
                        Main.getCache().downloadStickers(d4.getDefaultStickerSet(), b6);
                    }
                }
                else {
                    a3.setPosition(n28, n29);
                    a3.setSize(n30);
                    a3.setType(CellType.PLAYER);
                    a3.setName(string2);
                    a3.setSpiky(b5);
                }
                a3.setPartner(b7);
                a3.setSpiky(b5);
                a3.setInZone(b8);
                a3.setScore(int8);
                a3.setBase(b9);
                a3.setTeam(n32);
                a3.setSpecial(b6);
                a3.setEffect(value);
                if (a3.getType() == CellType.PLAYER) {
                    a3.refresh();
                }
                if (a3.getType() == CellType.VIRUS) {
                    if (a3.getSize() > 158.0f && a3.getName().length() == 0 && Main.getConnection().getSession().getGameMode() == GameMode.SPACEINVADERS) {
                        a3.setSkin(24927);
                        continue;
                    }
                    if (int7 == 0) {
                        if (Main.getConnection().getSession().getGameMode() != GameMode.ONESHOT) {
                            int b10 = 63895;
                            if (a3.getMass() >= 200) {
                                b10 = 282566;
                            }
                            a3.setSkin(b10);
                            a3.setColor(ViewportController.OVERLAY_COLOR);
                            continue;
                        }
                        a3.setColor(ViewportController.SELECTION_COLOR);
                        continue;
                    }
                    a3.setSkin(int7);
                }
                else if (a3.isOwn() && Main.getAccount().getListsLoadedAt() > 0L) {
                    if (System.currentTimeMillis() - Main.getAccount().getListsLoadedAt() < 300000L) {
                        for (int n34 = 0; n34 < Main.getAccount().getSkins().size; ++n34) {
                            final Skin2 skin3;
                            if ((skin3 = (Skin2)Main.getAccount().getSkins().get(n34)).getNick().equals(a3.getName())) {
                                a3.setSkin(skin3.getSkinId());
                                break;
                            }
                        }
                        for (int n35 = 0; n35 < Main.getAccount().getClans().size; ++n35) {
                            final Clan clan2;
                            if (a3.getName().toLowerCase().startsWith((clan2 = (Clan)Main.getAccount().getClans().get(n35)).getPrefix())) {
                                a3.setSkin(clan2.getSkinId());
                                break;
                            }
                        }
                    }
                    else {
                        Main.getAccount().reloadLists();
                    }
                }
                else {
                    a3.setSkin(int7);
                }
                a3.setColor(rgbToColor3);
            }
        }
        // Fade-out list: an int count, then ids. Each known cell is set to alpha 0.
        final int int9 = byteBuffer.getInt();
        for (int n36 = 0; n36 < int9; ++n36) {
            final Blob b11;
            if ((b11 = y.getCell(byteBuffer.getInt())) != null) {
                b11.setAlpha(0.0f);
            }
        }
    }

    /**
     * Kick notice: reason codes 1 to 19 append their text after the prefix and ". ". Any other
     * code leaves only the prefix. The jailed flag is set, and the message shown, only when a game
     * screen exists.
     */
    private static void handleKick(final ByteBuffer byteBuffer) {
        final byte value = byteBuffer.get();
        String s = Strings.YOU_HAVE_BEEN_KICKED.get() + ". ";
        if (value == 1) {
            s += Strings.BAN_REASON_1.get();
        }
        else if (value == 2) {
            s += Strings.BAN_REASON_2.get();
        }
        else if (value == 3) {
            s += Strings.BAN_REASON_3.get();
        }
        else if (value == 4) {
            s += Strings.BAN_REASON_4.get();
        }
        else if (value == 5) {
            s += Strings.BAN_REASON_5.get();
        }
        else if (value == 6) {
            s += Strings.BAN_REASON_6.get();
        }
        else if (value == 7) {
            s += Strings.BAN_REASON_7.get();
        }
        else if (value == 8) {
            s += Strings.BAN_REASON_8.get();
        }
        else if (value == 9) {
            s += Strings.BAN_REASON_9.get();
        }
        else if (value == 10) {
            s += Strings.BAN_REASON_10.get();
        }
        else if (value == 11) {
            s += Strings.BAN_REASON_11.get();
        }
        else if (value == 12) {
            s += Strings.BAN_REASON_12.get();
        }
        else if (value == 13) {
            s += Strings.BAN_REASON_13.get();
        }
        else if (value == 14) {
            s += Strings.BAN_REASON_14.get();
        }
        else if (value == 15) {
            s += Strings.BAN_REASON_15.get();
        }
        else if (value == 16) {
            s += Strings.BAN_REASON_16.get();
        }
        else if (value == 17) {
            s += Strings.BAN_REASON_17.get();
        }
        else if (value == 18) {
            s += Strings.BAN_REASON_18.get();
        }
        else if (value == 19) {
            s += Strings.BAN_REASON_19.get();
        }
        final GameScreen v;
        if ((v = Main.getScreens().getGameScreen()) != null) {
            Main.getGame().jailed = true;
            v.showMessage(s, true);
        }
    }

    /**
     * Local ban: a reason byte, then an optional short. A body without the short gives 0. A
     * positive short is passed to showNotice; zero or a negative value shows the plain message
     * instead.
     */
    private static void handleLocalBan(final ByteBuffer byteBuffer) {
        final byte value = byteBuffer.get();
        short short1 = 0;
        try {
            short1 = byteBuffer.getShort();
        }
        catch (BufferUnderflowException ex2) {}
        String s = Strings.YOU_HAVE_BEEN_BANNED_LOCAL.get() + ". ";
        if (value == 1) {
            s += Strings.BAN_REASON_1.get();
        }
        else if (value == 2) {
            s += Strings.BAN_REASON_2.get();
        }
        else if (value == 3) {
            s += Strings.BAN_REASON_3.get();
        }
        else if (value == 4) {
            s += Strings.BAN_REASON_4.get();
        }
        else if (value == 5) {
            s += Strings.BAN_REASON_5.get();
        }
        else if (value == 6) {
            s += Strings.BAN_REASON_6.get();
        }
        else if (value == 7) {
            s += Strings.BAN_REASON_7.get();
        }
        else if (value == 8) {
            s += Strings.BAN_REASON_8.get();
        }
        else if (value == 9) {
            s += Strings.BAN_REASON_9.get();
        }
        else if (value == 10) {
            s += Strings.BAN_REASON_10.get();
        }
        else if (value == 11) {
            s += Strings.BAN_REASON_11.get();
        }
        else if (value == 12) {
            s += Strings.BAN_REASON_12.get();
        }
        else if (value == 13) {
            s += Strings.BAN_REASON_13.get();
        }
        else if (value == 14) {
            s += Strings.BAN_REASON_14.get();
        }
        else if (value == 15) {
            s += Strings.BAN_REASON_15.get();
        }
        else if (value == 16) {
            s += Strings.BAN_REASON_16.get();
        }
        else if (value == 17) {
            s += Strings.BAN_REASON_17.get();
        }
        else if (value == 18) {
            s += Strings.BAN_REASON_18.get();
        }
        else if (value == 19) {
            s += Strings.BAN_REASON_19.get();
        }
        final GameScreen v;
        if ((v = Main.getScreens().getGameScreen()) != null) {
            Main.getGame().jailed = true;
            if ((short)short1 > 0) {
                v.showNotice(s, short1);
            }
            else {
                v.showMessage(s, true);
            }
        }
    }

    /**
     * Global ban: same reason texts, always passed to showNotice with -1 when a game screen
     * exists.
     */
    private static void handleGlobalBan(final ByteBuffer byteBuffer) {
        final byte value = byteBuffer.get();
        String s = Strings.YOU_HAVE_BEEN_BANNED_GLOBAL.get() + ". ";
        if (value == 1) {
            s += Strings.BAN_REASON_1.get();
        }
        else if (value == 2) {
            s += Strings.BAN_REASON_2.get();
        }
        else if (value == 3) {
            s += Strings.BAN_REASON_3.get();
        }
        else if (value == 4) {
            s += Strings.BAN_REASON_4.get();
        }
        else if (value == 5) {
            s += Strings.BAN_REASON_5.get();
        }
        else if (value == 6) {
            s += Strings.BAN_REASON_6.get();
        }
        else if (value == 7) {
            s += Strings.BAN_REASON_7.get();
        }
        else if (value == 8) {
            s += Strings.BAN_REASON_8.get();
        }
        else if (value == 9) {
            s += Strings.BAN_REASON_9.get();
        }
        else if (value == 10) {
            s += Strings.BAN_REASON_10.get();
        }
        else if (value == 11) {
            s += Strings.BAN_REASON_11.get();
        }
        else if (value == 12) {
            s += Strings.BAN_REASON_12.get();
        }
        else if (value == 13) {
            s += Strings.BAN_REASON_13.get();
        }
        else if (value == 14) {
            s += Strings.BAN_REASON_14.get();
        }
        else if (value == 15) {
            s += Strings.BAN_REASON_15.get();
        }
        else if (value == 16) {
            s += Strings.BAN_REASON_16.get();
        }
        else if (value == 17) {
            s += Strings.BAN_REASON_17.get();
        }
        else if (value == 18) {
            s += Strings.BAN_REASON_18.get();
        }
        else if (value == 19) {
            s += Strings.BAN_REASON_19.get();
        }
        final GameScreen v;
        if ((v = Main.getScreens().getGameScreen()) != null) {
            Main.getGame().jailed = true;
            v.showNotice(s, (short)(-1));
        }
    }

    /**
     * Reverses the four bytes: 0x01020304 becomes 0x04030201. The last term uses the unsigned
     * shift, so a set sign bit does not spread into the low byte.
     */
    private static int swapEndian(final int n) {
        return (n & 0xFF) << 24 | (n & 0xFF00) << 8 | (n & 0xFF0000) >> 8 | n >>> 24;
    }

    /**
     * Opcode -57: a 28-byte header followed by four strings. The header holds two byte-swapped
     * ints, a byte, a byte-swapped int, three color bytes, an int, two big-endian unsigned shorts,
     * three bytes and an unsigned byte. The swapped ints, color, shorts, last byte and strings go
     * to addMessage.
     */
    private static void handleChatMessage(final ByteBuffer byteBuffer) {
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) == null) {
            return;
        }
        final int endian = swapEndian(byteBuffer.getInt());
        final int endian2 = swapEndian(byteBuffer.getInt());
        final byte value = byteBuffer.get();
        final int endian3 = swapEndian(byteBuffer.getInt());
        final Color color = readColor(byteBuffer);
        final int int1 = byteBuffer.getInt();
        // Only the two shorts are read big-endian. The order returns to little-endian before the
        // remaining bytes and strings.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        final int n = byteBuffer.getShort() & 0xFFFF;
        final int n2 = byteBuffer.getShort() & 0xFFFF;
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        final byte value2 = byteBuffer.get();
        final byte value3 = byteBuffer.get();
        final byte value4 = byteBuffer.get();
        final int n3 = byteBuffer.get() & 0xFF;
        final String string = readString(byteBuffer);
        final String string2 = readString(byteBuffer);
        final String string3 = readString(byteBuffer);
        final String string4 = readString(byteBuffer);
        hud.getChat().addMessage(endian, endian2, string, string2, string3, string4, endian3, color, new Date(), n, n2, n3);
    }

    /**
     * Opcode -51: the same 28-byte header as handleChatMessage, except the fourth field is a
     * little-endian int passed unswapped. Five strings follow, and the third one is passed last to
     * addTaggedMessage.
     */
    private static void handleChatWithFlags(final ByteBuffer byteBuffer) {
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) == null) {
            return;
        }
        final int endian = swapEndian(byteBuffer.getInt());
        final int endian2 = swapEndian(byteBuffer.getInt());
        final byte value = byteBuffer.get();
        final int int1 = byteBuffer.getInt();
        final Color color = readColor(byteBuffer);
        final int int2 = byteBuffer.getInt();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        final int n = byteBuffer.getShort() & 0xFFFF;
        final int n2 = byteBuffer.getShort() & 0xFFFF;
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        final byte value2 = byteBuffer.get();
        final byte value3 = byteBuffer.get();
        final byte value4 = byteBuffer.get();
        final int n3 = byteBuffer.get() & 0xFF;
        final String string = readString(byteBuffer);
        final String string2 = readString(byteBuffer);
        final String string3 = readString(byteBuffer);
        String string4 = readString(byteBuffer);
        final String string5 = readString(byteBuffer);
        // A message starting with "!pm " in any case, with at least three words, loses its first
        // two words: "!pm Bob hello there" becomes "hello there". A message of one or two words is
        // kept whole.
        if (string4.toLowerCase().startsWith("!pm ") && string4.split(" ").length > 2) {
            string4 = string4.substring(string4.indexOf(" ", string4.indexOf(" ") + 1) + 1);
        }
        hud.getChat().addTaggedMessage(endian, endian2, string, string2, string4, string5, int1, color, new Date(), n, n2, n3, string3);
    }

    /**
     * Paints one cell at two doubles truncated to int, in a palette color with full alpha. The
     * painting flag is set around the paint call. If paint throws, the flag stays set, because
     * there is no finally block.
     */
    private static void handleCellSpawn(final ByteBuffer byteBuffer) {
        Main.getSettings().setPainting(true);
        final int n = (int)byteBuffer.getDouble();
        final int n2 = (int)byteBuffer.getDouble();
        final int n3;
        final int[] rgb = Palette.getRgb(n3 = (byteBuffer.get() & 0xFF));
        final Color rgbToColor = rgbToColor(rgb[0], rgb[1], rgb[2]);
        rgbToColor.a = 1.0f;
        // This check runs only with assertions enabled. Without it, a missing renderer fails at
        // the paint call with a NullPointerException.
        if (!PacketHandler.assertionsDisabled && Main.getScreens().getWorldRenderer() == null) {
            throw new AssertionError();
        }
        Main.getScreens().getWorldRenderer().paint(n, n2, rgbToColor, n3);
        Main.getSettings().setPainting(false);
    }

    /**
     * Paints remaining bytes divided by 9 records, each an int x, an int y and a palette index. A
     * leftover of under 9 bytes is not read: 40 bytes give 4 cells and leave 4 bytes. An empty
     * batch leaves the painting flag untouched.
     */
    private static void handleCellBatch(final ByteBuffer byteBuffer) {
        final int n;
        if ((n = byteBuffer.remaining() / 9) > 0) {
            Main.getSettings().setPainting(true);
            for (int i = 0; i < n; ++i) {
                final int int1 = byteBuffer.getInt();
                final int int2 = byteBuffer.getInt();
                final int n2;
                final int[] rgb = Palette.getRgb(n2 = (byteBuffer.get() & 0xFF));
                final Color rgbToColor = rgbToColor(rgb[0], rgb[1], rgb[2]);
                rgbToColor.a = 1.0f;
                if (!PacketHandler.assertionsDisabled && Main.getScreens().getWorldRenderer() == null) {
                    throw new AssertionError();
                }
                Main.getScreens().getWorldRenderer().paint(int1, int2, rgbToColor, n2);
            }
            Main.getSettings().setPainting(false);
        }
    }

    /**
     * Own stats, 55 bytes: double score, double, skipped short, short level, double best, skipped
     * byte, double, percent byte, two doubles and a skipped byte. The percent is capped at 100, -1
     * becomes 0, and a score of 0 forces it to 0. Other negative values pass through. The second
     * double goes to setProgress as an int.
     */
    private static void handlePlayerStats(final ByteBuffer byteBuffer) {
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) == null) {
            return;
        }
        final double double1 = byteBuffer.getDouble();
        final double double2 = byteBuffer.getDouble();
        byteBuffer.getShort();
        final short n = byteBuffer.getShort();
        final double double3 = byteBuffer.getDouble();
        byteBuffer.get();
        final double double4 = byteBuffer.getDouble();
        byte value = byteBuffer.get();
        final double double5 = byteBuffer.getDouble();
        final double double6 = byteBuffer.getDouble();
        byteBuffer.get();
        if (value > 100) {
            value = 100;
        }
        else if (value == -1) {
            value = 0;
        }
        if (double1 == 0.0) {
            value = 0;
        }
        hud.getStatsPanel().setLevelText(String.valueOf(n));
        hud.getStatsPanel().setProgress(value, (int)double2);
        hud.setPlayerLevel(n);
        hud.setPlayerScore((long)double1);
        hud.setPlayerBest((long)double3);
    }

    /**
     * Same layout and percent rules as handlePlayerStats, applied to the info panel and the
     * opponent fields.
     */
    private static void handleOtherStats(final ByteBuffer byteBuffer) {
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) == null) {
            return;
        }
        final double double1 = byteBuffer.getDouble();
        final double double2 = byteBuffer.getDouble();
        byteBuffer.getShort();
        final short n = byteBuffer.getShort();
        final double double3 = byteBuffer.getDouble();
        byteBuffer.get();
        final double double4 = byteBuffer.getDouble();
        byte value = byteBuffer.get();
        final double double5 = byteBuffer.getDouble();
        final double double6 = byteBuffer.getDouble();
        byteBuffer.get();
        if (value > 100) {
            value = 100;
        }
        else if (value == -1) {
            value = 0;
        }
        if (double1 == 0.0) {
            value = 0;
        }
        hud.getInfoPanel().setLevelText(String.valueOf(n));
        hud.getInfoPanel().setProgress(value, (int)double2);
        hud.setOpponentLevel(n);
        hud.setOpponentScore((long)double1);
        hud.setOpponentBest((long)double3);
    }

    /**
     * Reverses sendIdCode's packing: 27345678 gives 27, 3, 4, 5, 6, 7, 8. The leading part keeps
     * everything above the millions. showSeven runs only when that leading part equals 27.
     */
    private static void handleScoreCode(final ByteBuffer byteBuffer) {
        final int int1;
        final int n = (int1 = byteBuffer.getInt()) / 1000000;
        final int n2 = int1 / 100000 % 10;
        final int n3 = int1 / 10000 % 10;
        final int n4 = int1 / 1000 % 10;
        final int n5 = int1 / 100 % 10;
        final int n6 = int1 / 10 % 10;
        final int n7 = int1 % 10;
        if (n == 27) {
            Main.getGame().showSeven(n, n2, n3, n4, n5, n6, n7);
        }
    }

    /**
     * The body is a JSON object whose values must be arrays; any other value fails the cast and
     * the packet is dropped. Color groups are loaded only when at least one key is present.
     */
    private static void handleColoredNicks(final ByteBuffer byteBuffer) {
        final String string = readString(byteBuffer);
        final HashMap hashMap = new Json().fromJson(HashMap.class, string);
        final ObjectMap map = new ObjectMap();
        for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            map.put(entry.getKey().toString(), (Array)entry.getValue());
        }
        if (map.size > 0) {
            Main.getMediaStore().loadColorGroups(map);
            Gdx.app.log("In-game update", "Chat colored nicks and icons");
        }
    }

    /**
     * Sets the HUD timer when a HUD exists, and prints the value to standard output either way.
     */
    private static void handleDqTimer(final ByteBuffer byteBuffer) {
        final int int1 = byteBuffer.getInt();
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) != null) {
            hud.setDqTimer(int1);
        }
        System.out.println("dqtimer = " + int1);
    }

    /**
     * Reads the same int as handleDqTimer and sets it on the HUD without printing.
     */
    private static void handleTimerReset(final ByteBuffer byteBuffer) {
        final int int1 = byteBuffer.getInt();
        final GameHud hud;
        if ((hud = Main.getScreens().getHud()) != null) {
            hud.getCountdown();
            hud.setDqTimer(int1);
        }
    }

    /**
     * Stores each top-level member of the JSON body as a server string under its own name,
     * converted with asString.
     */
    private static void handleJsonUpdate(final ByteBuffer byteBuffer) {
        final String string = readString(byteBuffer);
        final Iterator<JsonValue> iterator = new JsonReader().parse(string).iterator();
        while (iterator.hasNext()) {
            final JsonValue jsonValue;
            Main.getConnection().putServerString((jsonValue = iterator.next()).name, jsonValue.asString());
        }
        final Map strings = Main.getConnection().stringValues;
    }

    /**
     * Nine required bytes, then optional fields read only while bytes remain: three bytes, an int,
     * two bytes, two ints and a double narrowed to float. Missing fields default to 0 and the
     * double to 1.0, so a 9-byte body gives zeros and 1.0. Each check needs only one byte, so a
     * partial int or double underflows and setServerParams is never reached.
     */
    private static void handleSettings(final ByteBuffer byteBuffer) {
        final byte value = byteBuffer.get();
        final byte value2 = byteBuffer.get();
        final byte value3 = byteBuffer.get();
        final byte value4 = byteBuffer.get();
        final byte value5 = byteBuffer.get();
        final byte value6 = byteBuffer.get();
        final byte value7 = byteBuffer.get();
        final byte value8 = byteBuffer.get();
        final byte value9 = byteBuffer.get();
        byte value10 = 0;
        if (byteBuffer.hasRemaining()) {
            value10 = byteBuffer.get();
        }
        byte value11 = 0;
        if (byteBuffer.hasRemaining()) {
            value11 = byteBuffer.get();
        }
        byte value12 = 0;
        if (byteBuffer.hasRemaining()) {
            value12 = byteBuffer.get();
        }
        int int1 = 0;
        if (byteBuffer.hasRemaining()) {
            int1 = byteBuffer.getInt();
        }
        byte value13 = 0;
        if (byteBuffer.hasRemaining()) {
            value13 = byteBuffer.get();
        }
        byte value14 = 0;
        if (byteBuffer.hasRemaining()) {
            value14 = byteBuffer.get();
        }
        int int2 = 0;
        if (byteBuffer.hasRemaining()) {
            int2 = byteBuffer.getInt();
        }
        int int3 = 0;
        if (byteBuffer.hasRemaining()) {
            int3 = byteBuffer.getInt();
        }
        float float1 = 1.0f;
        if (byteBuffer.hasRemaining()) {
            float1 = (float)byteBuffer.getDouble();
        }
        final ServerParams serverParams = new ServerParams(value, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, int1, value13, value14, int2, int3, float1);
        Main.getConnection().setServerParams(serverParams);
    }

    /**
     * Packs 0 to 255 channels into an RGBA8888 int with alpha 255: (255, 128, 0) becomes
     * 0xFF8000FF, about red 1, green 0.5, blue 0. Only the low 8 bits of each input count, so 256
     * acts as 0.
     */
    public static Color rgbToColor(final int n, final int n2, final int n3) {
        return new Color((0xFF & n) << 24 | (0xFF & n2) << 16 | (0xFF & n3) << 8 | 0xFF);
    }

    /**
     * Three raw bytes read as red, green and blue with full alpha, the same packing as rgbToColor.
     */
    private static Color readColor(final ByteBuffer byteBuffer) {
        final byte value = byteBuffer.get();
        final byte value2 = byteBuffer.get();
        final byte value3 = byteBuffer.get();
        return new Color((0xFF & value) << 24 | (0xFF & value2) << 16 | (0xFF & value3) << 8 | 0xFF);
    }

    /**
     * Reads two-byte chars in the buffer's order (little-endian here) until a NUL char, or until
     * fewer than 2 bytes remain. The NUL is consumed. Example: bytes 48 00 69 00 00 00 give "Hi".
     * Without a terminator, the rest of the buffer is returned, and a single odd trailing byte is
     * left unread.
     */
    private static String readString(final ByteBuffer byteBuffer) {
        final StringBuilder sb = new StringBuilder();
        while (byteBuffer.remaining() > 1) {
            final char char1;
            if ((char1 = byteBuffer.getChar()) == '\0') {
                break;
            }
            sb.append(char1);
        }
        final String string = sb.toString();
        sb.setLength(0);
        return string;
    }

    /**
     * Writes each UTF-16 code unit in the buffer's byte order, with no terminator. Callers must
     * size the buffer at 2 bytes per char, or putChar throws BufferOverflowException.
     */
    private static void writeString(final ByteBuffer byteBuffer, final String s) {
        final char[] array = new char[s.length()];
        s.getChars(0, s.length(), array, 0);
        for (int i = 0; i < array.length; ++i) {
            byteBuffer.putChar(array[i]);
        }
    }
}
