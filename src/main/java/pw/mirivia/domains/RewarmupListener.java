/*
 * Applies a server address remap that arrives as a JSON object of old address to new address.
 * Every known game server whose address matches a key gets that key's value. The source is then
 * marked successful and the number of rewritten servers is logged.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Map;

import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class RewarmupListener implements ResponseValidator {

    private String url;
    private ServerBrowser browser;

    RewarmupListener(ServerBrowser browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public final boolean validate(String response) {
        Map<String, String> incomingData = new Json().fromJson(HashMap.class, response);
        int m = 0;
        // With no server list, or an empty one, nothing is rewritten and the count stays zero, yet
        // the source is still marked successful and true is returned.
        if (browser.servers != null && browser.servers.size > 0) {
            for (Map.Entry entry : incomingData.entrySet()) {
                for (int i = 0; i < browser.servers.size; i++) {
                    GameServer foundServer = (GameServer) browser.servers.get(i);
                    // Each entry is checked against every server, so several servers that share
                    // one old address are all rewritten and each adds one to the count.
                    if (foundServer.getAddress().equals(String.valueOf(entry.getKey()))) {
                        foundServer.setAddress(String.valueOf(entry.getValue()));
                        m++;
                    }
                }
            }
        }
        ProxyManager.recordSuccess();
        Gdx.app.log("domainsUpdating", "done (" + m + " domains) via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
        return true;
    }
}
