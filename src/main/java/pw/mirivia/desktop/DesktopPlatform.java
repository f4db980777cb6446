/*
 * Gives desktop answers to the DesktopHandler hooks. It returns a hyphen-separated hardware
 * address of the interface bound to the local host address and the system user name. The hash and
 * type hooks return empty strings, and the data hook reads a file picked through a Swing dialog
 * fully into a DataHolder.
 */
package pw.mirivia.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;

import javax.swing.JFileChooser;

import pw.mirivia.app.DataHolder;

public final class DesktopPlatform implements DesktopHandler {
    /**
     * Returns the MAC address of the local host, or null if it can't be read
     */
    @Override
    public final String getSkinName() {
        try {
            final StringBuilder buf = new StringBuilder();
            final byte [] mac = NetworkInterface
                    .getByInetAddress(InetAddress.getLocalHost())
                    .getHardwareAddress();

            for (int i = 0; i < mac.length; i++) {
                // Each byte prints as two uppercase hex digits, with hyphens only between bytes,
                // so six bytes give 17 characters. A missing interface or address throws inside
                // the try and ends in the null return.
                buf.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
            }

            return buf.toString();
        } catch (Exception e) {
            Gdx.app.error("getPhoneNumber", "failed to find MAC address", e);
        }

        return null;
    }

    /**
     * Returns system user name
     */
    @Override
    public final String getSkinUrl() {
        return System.getProperty("user.name");
    }

    @Override
    public final String getSkinHash() {
        return "";
    }

    @Override
    public final String getSkinType() {
        return "";
    }

    @Override
    public final DataHolder getSkinData() {
        JFileChooser fc = new JFileChooser(System.getProperty("user.home"));
        // The dialog blocks until the user chooses or cancels. Cancel, error or a file that no
        // longer exists all return null.
        int returnVal = fc.showOpenDialog(null);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            final File file = fc.getSelectedFile();

            if (file.exists()) {
                final DataHolder dataHolder = new DataHolder();
                dataHolder.setData(new FileHandle(file).readBytes());
                dataHolder.setLoaded(true);

                return dataHolder;
            }
        }

        return null;
    }
}
