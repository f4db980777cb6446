/*
 * Shows the player's blob preview: a colour ring, an optional highlight blob and the skin region
 * on top. Each act tints the ring with the chosen colour group and looks the lowercased user name
 * up in the media store. The lookup runs when the name changes, or once more than a second has
 * passed since the last one. The region then comes from the clan, the skin or the skin's current
 * animation frame. While no region is set, IconButton.draw runs BlobSpeciesUpdater, which fills
 * region, highlighted and unresolved from owned or global skins and clans.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;
import pw.mirivia.domains.Palette;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.GameTexture;

public final class BlobActor extends IconButton {
    
    /**
     * Drawn by hand in draw rather than added as children, so they never act or take input on
     * their own.
     */
    private IconButton circledBlob;
    private IconButton blob;
    /**
     * Set by BlobSpeciesUpdater from the matched skin's or clan's transparent flag; draw shows
     * blob only while it is true.
     */
    protected boolean highlighted;
    /**
     * True once BlobSpeciesUpdater found nothing for lastName; it then skips searching until the
     * name changes.
     */
    protected boolean unresolved;
        
    /**
     * Lowercased user name, written both by act and by BlobSpeciesUpdater.
     */
    protected String lastName;
    private transient float animTime;
    
    private Clan speciesInfo;
    private Skin2 creatureInfo;
    
    private String lastQuery;
    /**
     * Milliseconds of the last media store lookup, used for the one second throttle.
     */
    private long lastQueryTime;
    
    public BlobActor(float x, float y) {
        super(null);
        
        this.setPosition(x, y);
        this.lastName = "";
        this.animTime = 0;
        this.setSize(60, 60);
        
        // The ring is 74 wide and shifted by 7 so it frames the 60 by 60 blob evenly: 7 + 60 + 7 =
        // 74.
        this.circledBlob = new IconButton(GameTexture.CIRCLED_BLOB.get(), x - 7, y - 7);
        this.circledBlob.setSize(74, 74);
        
        this.blob = new IconButton(GameTexture.BLOB.get(), x, y);
        this.blob.setSize(60, 60);
        
        this.addListener(new BlobClickListener(this));
        
        // The button starts with a null region, so draws keep running this updater until some
        // region is set.
        this.setUnavailableAction(new BlobSpeciesUpdater(this));
    }
    
    @Override
    public final void act(float delta) {
        super.act(delta);
        
        // Update color on the fly
        this.circledBlob.setColor(Palette.getInstance().getColor(Main.getSettings().getColorGroup()));
        
        // Update species resolver
        final String query = Main.getSettings().getUserName();
        final long now = System.currentTimeMillis();
        // A changed name or a lookup older than 1000 ms starts a new search.
        if (!query.equals(this.lastQuery) || now - this.lastQueryTime > 1000) {
            this.lastQuery = query;
            this.lastQueryTime = now;
            this.lastName = query.toLowerCase();
            // An empty name clears both results so an earlier skin stops overriding the region.
            if (this.lastName.length() > 0) {
                // Try to fetch species
                this.speciesInfo = Main.getMediaStore().findClan(lastName);
                
                this.creatureInfo= Main.getMediaStore().findSkin(lastName);

            } else {
                this.speciesInfo = null;
                this.creatureInfo = null;
            }
        }
        
        if (this.speciesInfo != null) {
            this.setRegion(this.speciesInfo.getSkinRegion());
        }
        
        // Applied after the clan, so a skin result wins over a clan result.
        if(this.creatureInfo != null){
            this.setRegion(this.creatureInfo.getTexture());
            
            if(this.creatureInfo.isAnimatedSkin()){
                Animation anim;
                if ((anim = Main.getCache().getAnimation(this.creatureInfo.getAnimationFileName(), this.creatureInfo.getNick())) != null) {
                    // Delta is divided by frame speed times 0.1: a speed of 5 divides by 0.5, so
                    // the animation runs twice as fast as real time.
                    this.animTime += delta / (this.creatureInfo.getAnimationFramespeed() * 0.1f);
                    this.setRegion((TextureRegion) anim.getKeyFrame(this.animTime, true));
                }
            }
            
            if(this.creatureInfo.isMultiskin()){
                Animation anim;
                if ((anim = Main.getCache().getMultiskinAnimation(this.creatureInfo.getMultiskinFileName(), this.creatureInfo.getNick())) != null) {
                    this.animTime += delta / (double) 1.01f;
                    this.setRegion((TextureRegion) anim.getKeyFrame(this.animTime, true));
                }
            }

        }
    }
    
    /**
     * Makes the next act look the nickname up again at once.
     */
    public final void refresh() {
        // query.equals(null) is false, so the next act searches regardless of the one second
        // window.
        this.lastQuery = null;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Ring first, highlight blob second, own region last, so the skin sits on top.
        this.circledBlob.draw(batch, parentAlpha);
        
        if (this.highlighted) {
            this.blob.draw(batch, parentAlpha);
        }
        
        super.draw(batch, parentAlpha);
    }
    
}
