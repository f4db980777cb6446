/*
 * Chooses the blob's texture when IconButton.draw finds the owner has none. It searches owned
 * skins, owned clans, global skins and global clans in that order for the lowercased user name.
 * The first hit sets the owner's region and highlighted flag and clears unresolved. With no hit
 * the owner is marked unresolved, which stops further searches until the name changes. Nothing
 * happens until the media store is loaded and has categories, so the search is retried on later
 * draws.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;

final class BlobSpeciesUpdater implements Runnable {
    private BlobActor owner;
    
    BlobSpeciesUpdater(BlobActor owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Otherwise this runs on every draw without a region, so a failed name would be searched
        // again each frame.
        if (Main.getSettings().getUserName().toLowerCase().equals(this.owner.lastName) && this.owner.unresolved) {
            return;
        }
        
        if (Main.getMediaStore().isLoaded() && Main.getMediaStore().hasCategories()) {
            
            this.owner.lastName = Main.getSettings().getUserName().toLowerCase();
            
            // Search through owned skins
            if (Main.getProfile().isLoggedIn()) {
                Skin2 tc;
                for (int n = 0; n < Main.getProfile().getSkins().size; n++) {
                    tc = (Skin2) Main.getProfile().getSkins().get(n);
                    // Owned skins must match the whole nickname, ignoring case, and the nickname
                    // must not be empty.
                    if (tc.getNick().toLowerCase().equals(this.owner.lastName) && tc.getNick().toString().length() > 0) {
                        // This skin is owned by the player
                        
                        // Animated or custom skins use the store's texture
                        Skin2 mediaFile = Main.getMediaStore().findSkin(tc.getNick());
                        // With no store entry no region is set, yet the owner is still marked
                        // resolved, so draw keeps calling this updater.
                        if (mediaFile != null) {
                            if (mediaFile.isAnimatedSkin() || mediaFile.isMultiskin()) {
                                this.owner.setRegion(mediaFile.getTexture());
                            } else {
                                this.owner.setRegion(tc.getTexture());
                            }
                        }
                        
                        this.owner.highlighted = tc.isTransparentSkin();
                        this.owner.unresolved = false;
                        
                        return;
                    }
                }
                
                // Search through owned clans
                Clan tcl;
                for (int n = 0; n < Main.getProfile().getClans().size; n++) {
                    tcl = (Clan) Main.getProfile().getClans().get(n);
                    // Clans match by prefix: prefix "[x]" matches the name "[x]bob", and an empty
                    // prefix matches any name.
                    if (this.owner.lastName.toLowerCase().startsWith(tcl.getPrefix().toLowerCase())) {
                        // This clan is owned by the player
                        this.owner.setRegion(tcl.getSkinRegion());
                        
                        this.owner.highlighted = tcl.isTransparentSkin();
                        this.owner.unresolved = false;
                        
                        return;
                    }
                }
            }
            
            // Search through global skins
            Skin2 sp;
            if ((sp = Main.getMediaStore().findSkin(this.owner.lastName)) != null) {
                this.owner.setRegion(sp.getTexture());
                this.owner.highlighted = sp.isTransparentSkin();
                this.owner.unresolved = false;
                return;
            }
            
            // Search through global clans
            Clan cl;
            if ((cl = Main.getMediaStore().findClan(this.owner.lastName)) != null) {
                this.owner.setRegion(cl.getSkinRegion());
                this.owner.highlighted = cl.isTransparentSkin();
                this.owner.unresolved = false;
                return;
            }
            
            this.owner.unresolved = true;
        }
    }
}
