/*
 * Models one round map object (a player cell, virus, food pellet, ejected mass and similar) and
 * animates and draws it with libGDX. The constructor registers the object with the world renderer.
 * Setters such as setPosition, setSize, setAlpha and setEatenBy record target values. Each frame,
 * update() eases position, radius and alpha toward those targets and advances the spin, wobble and
 * tint cycles. draw() reads that state and switches the shared SpriteBatch and ShapeRenderer back
 * and forth as it paints the fill circle, skin image, overlays and text. die() removes the object;
 * update() calls it when alpha drops to zero or a merge ends, and isExpired() calls it once three
 * seconds pass without refresh().
 */
package pw.mirivia.cell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import java.util.Date;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameMode;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Strings;

/**
 * A single circular object on the map and its properties.
 */
public class Blob {
    /**
     * For food, picks whether spin is subtracted or added in the rotation step, and which way
     * wobbleAngle turns.
     */
    private transient boolean spinForward;
    private final int id;
    private Vector2 position;
    private float radius;
    /**
     * Radius at the last virus flip; update() starts a new flip only when targetRadius differs
     * from it.
     */
    private float lastRadius;
    private Color color;
    private CellType cellType;
    private String name;
    private boolean local;
    private boolean flashing;
    private boolean selected;
    private int skinId;
    private int textureId;
    /**
     * Last virus mass seen by draw() in Supernova modes; -1 until the first check.
     */
    private int lastMass;
    /**
     * Counts draws with unchanged virus mass; once it passes 100, draw() asks the level for an
     * update and sets this back to -1.
     */
    private int stuckTicks;
    /**
     * Previous coordinates of Supernova food, used to tell per-frame movement from standing still.
     */
    private double prevX, prevY;
    /**
     * Glow strength after fast Supernova food stops, from 1.0 down to 0 in steps of 0.05 per
     * stationary update, so 20 updates.
     */
    private double glowAlpha;
    private boolean fastMoving;
    private boolean spinner;
    private boolean eggOverlay;
    private boolean flipping;
    private boolean outlined;
    private boolean glow;
    /**
     * Image angle in degrees passed to SpriteBatch.draw; the rotating-skin step converts it to
     * radians and back within one update.
     */
    private float rotation;
    private int team;
    private boolean teamBase;
    /**
     * Zero means plain food; 1 to 4 pick pill, candy or coin textures in draw(), and any other
     * positive value keeps the star.
     */
    private int powerup;
    private int variant;
    /**
     * Alpha actually drawn; update() moves it toward targetAlpha, and a value of zero or below
     * makes the cell remove itself.
     */
    private float alpha;
    /**
     * Radius set by setSize; the drawn radius eases toward it.
     */
    private transient float targetRadius;
    /**
     * Progress of the radius animation from 0 to 1, which setSize resets or halves.
     */
    private transient float radiusLerp;
    private transient float targetAlpha;
    private transient float animTime;
    /**
     * Latest server position; position eases toward it, and between updates it is pushed along by
     * velocity.
     */
    private transient Vector2 target;
    /**
     * Cached mass text, refreshed only while the radius changes and the cell is neither merging
     * nor dying.
     */
    private transient String label;
    /**
     * Draw point for food: position plus a circular offset. For ejected mass it holds the previous
     * update's position.
     */
    private transient float wobbleX;
    private transient float wobbleY;
    private transient float wobbleAngle;

    /**
     * Glow tints for player variants: TINT_BASE covers variants above 9 with no table entry, and
     * the others map to variants 10 to 14.
     */
    private static Color TINT_BASE = new Color(0x003300FF);
    private static Color TINT_10 = new Color(0x555555FF);
    private static Color TINT_11 = new Color(0x33CC33FF);
    private static Color TINT_12 = new Color(0x0066FFFF);
    private static Color TINT_13 = new Color(0xCC00FFFF);
    private static Color TINT_14 = new Color(0xFFCC00FF);

    /**
     * Virus angle, or the food angle that wobbles back and forth; draw() also uses it to rotate
     * food textures.
     */
    private transient float spin;
    private transient float spinSpeed;
    private transient float spinLimit;
    private transient float spinAccel;
    private transient float flipSpeed;
    private transient float wobbleSpeed;
    private transient float wobbleRadius;
    private transient float rotationSpeed;
    private transient boolean clockwise;

    /**
     * Name-effect colour. Rainbow names use a 0 to 255 scale, while inverted names use the 0 to 1
     * scale of Color.
     */
    private float tintR, tintG, tintB;
    private int tintStep;

    /**
     * Per-1/30-second step estimated in setPosition from two quick updates, capped to length 5.
     */
    private final Vector2 velocity;
    /**
     * Seconds since the last setPosition; it controls both extrapolation and how the velocity is
     * estimated.
     */
    private float moveTimer;
    /**
     * Frame counter that wraps back to 1 past 100000000, so the modulo gating keeps working.
     */
    private int tick;

    /**
     * Starts as this object; setEatenBy points it at the eating cell, which the merge animation
     * then moves toward.
     */
    private transient Blob parent;
    private transient boolean merging;
    private transient boolean dying;
    /**
     * Phase of the merge slide, from 0 up to π.
     */
    private transient float mergeTime;
    /**
     * Reset by refresh(); isExpired() measures its three-second limit from this time.
     */
    private transient Date spawnTime;

    /**
     * Skin found by name; it stays PLACEHOLDER until the media store loads, and update() keeps
     * retrying until then.
     */
    private transient Skin2 skin;
    /**
     * Extra skin settings found by texture id, for players only; draw() reads its transparency
     * flag.
     */
    private transient Clan skinSettings;

    /**
     * Needs Main's settings, media store, room and screens to be ready, because it reads all of
     * them. It sets every animation default before registering with the world renderer, so
     * update() and draw() see a complete object.
     */
    public Blob(final int id, final float x, final float y, final boolean isLocal, final float radius, final Color color, final CellType cellType, final String name) {
        this.id = id;
        position = new Vector2(x, y);
        // Pointing at itself keeps the merge code from meeting a null parent before setEatenBy is
        // called.
        parent = this;
        skin = Skin2.EMPTY;
        skinSettings = Clan.NONE;
        setName(name);
        setColor(color);
        local = isLocal;
        setType(cellType);
        teamBase = false;
        team = 0;
        variant = 0;
        spinner = false;
        eggOverlay = false;
        selected = false;
        tick = 0;
        moveTimer = 0f;
        lastMass = -1;
        stuckTicks = -1;
        powerup = 0;
        prevX = x;
        prevY = y;
        fastMoving = false;
        glowAlpha = 0d;
        tintR = 0f; tintG = 0f; tintB = 0f;
        // Seeds the inverted tint with the base colour so the first draw has a sensible colour
        // before update() recomputes it.
        if (Main.getMediaStore().isInvertedNick(name)) {
            tintR = color.r; tintG = color.g; tintB = color.b;
        }
        tintStep = 1;
        // With smooth disappearance on, the cell starts at half size and grows. For example,
        // radius 100 starts at 50 and eases toward 100.
        if (!Main.getSettings().isSmoothBlobsDisappearance()) {
            this.radius = radius;
        } else {
            this.radius = radius * 0.5f;
        }
        lastRadius = radius;
        // targetRadius is still 0 here, so this stores the full radius. The halving branch in
        // setSize leaves radiusLerp at 0, which the next line then overrides.
        setSize(radius);
        // Starting at 0.8 means the grow-in only needs about 0.07 s more at 3 per second before
        // radiusLerp reaches 1.
        radiusLerp = 0.8f;
        // Mass comes from the current radius, so a halved start shows a quarter of the final mass.
        // For example, radius 50 gives ceil(2500/100) = 25.
        label = String.valueOf(getMass());
        // A mass of at least 200 needs a radius above about 141.07, since ceil(r²/100) ≥ 200 only
        // when r² > 19900. spinner later turns off the background fill in draw().
        if (cellType == CellType.VIRUS && getMass() >= 200) {
            textureId = 282566;
            spinner = true;
        }
        // setAlpha alone only sets targetAlpha when smooth disappearance is on, so the direct
        // assignment makes the cell fully opaque at once.
        setAlpha(1f);
        alpha = 1f;
        target = new Vector2(x, y);
        velocity = new Vector2(0, 0);

        // Food and ejected mass get random motion values: wobble at about 1.57 to 2.55 rad/s on a
        // 10 to 20 unit circle, 15 to 40 degrees per second of rotation, and a spin start of 1 to
        // 200 with a limit of 400 to 700.
        if (cellType == CellType.FOOD || cellType == CellType.EJECTED_MASS) {
            rotation = MathUtils.random(360);
            wobbleSpeed = MathUtils.random(8f, 13f) * MathUtils.PI / 16;
            wobbleRadius = MathUtils.random(10f, 20f);
            rotationSpeed = MathUtils.random(15f, 40f);
            spinForward = MathUtils.randomBoolean();
            clockwise = MathUtils.randomBoolean();
            spin = MathUtils.random(1f, 200f);
            spinSpeed = 0.1f;
            spinLimit = MathUtils.random(400f, 700f);
            spinAccel = MathUtils.random(0.01f, 0.03f);
        }

        // Viruses start unrotated; flipSpeed 15 is the starting step for the flip animation in
        // update().
        if (cellType == CellType.VIRUS) {
            clockwise = MathUtils.randomBoolean();
            spin = 0f;
            spinSpeed = 1f;
            flipSpeed = 15f;
            flipping = false;
            // Supernova modes force clockwise virus spin, overriding the random choice.
            if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA || Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA_SOLO)
                clockwise = true;
        }

        spawnTime = new Date();

        target = new Vector2(x, y);

        // Registration only happens when a world renderer exists, so cells created before it are
        // not tracked there.
        WorldRenderer world = Main.getScreens().getWorldRenderer();
        if (world != null) {
            world.addCell(this);
        }
    }

    /**
     * Advances all animation state by one frame: skin retry, tint cycles, rotation, extrapolation,
     * easing of position, radius and alpha, virus flips and spin, food wobble, and the merge
     * slide. A cell whose alpha has reached zero removes itself at the end.
     */
    public void update(final float deltaTime) {
        // PLACEHOLDER means the media store was not loaded when the name was set, so the lookup is
        // tried again each frame.
        if (skin == Skin2.PLACEHOLDER) {
            updateSkin();
        }

        tick++;
        if (tick > 100000000) tick = 1;
        // Despite its name, this holds the frame rate; forcing 0 to 1 keeps the divisions below
        // from dividing by zero.
        int zoomLevel = Gdx.app.getGraphics().getFramesPerSecond();
        if (zoomLevel == 0) zoomLevel = 1;
        // Scales the rainbow step to the frame rate. At 60 fps it is 5 units per frame, so one 0
        // to 255 leg takes about 51 frames, or 0.85 s.
        float colorSpeedFactor = 300f / zoomLevel;

        // Blends the colour toward its inverse by the level pulse: 0 keeps the colour and 1 gives
        // the inverse. For example, r 0.2 with pulse 0.5 gives 0.2 + 0.5 × 0.6 = 0.5. Without a
        // level the blend is 0.5.
        if (Main.getMediaStore().isInvertedNick(name)) {
            float brightness = 0.5f;
            GameScreen game = Main.getScreens().getGameScreen();
            if (game != null && game.getLevel() != null) {
                brightness = game.getLevel().getPulse();
            }
            float invertedR = 1.0f - color.r;
            float invertedG = 1.0f - color.g;
            float invertedB = 1.0f - color.b;
            tintR = color.r + brightness * (invertedR - color.r);
            tintG = color.g + brightness * (invertedG - color.g);
            tintB = color.b + brightness * (invertedB - color.b);
        }

        // Eight-step rainbow on a 0 to 255 scale: raise R, raise G, lower R, raise B, lower G,
        // raise R, lower B, lower R, then repeat. Each step clamps at 255 or 1 and then moves on.
        if (Main.getMediaStore().isRainbowNick(name)) {
            switch (tintStep) {
                case 1:
                    tintR += colorSpeedFactor;
                    if (tintR > 255f) { tintR = 255.0f; tintStep = 2; }
                    break;
                case 2:
                    tintG += colorSpeedFactor;
                    if (tintG > 255f) { tintG = 255.0f; tintStep = 3; }
                    break;
                case 3:
                    tintR -= colorSpeedFactor;
                    if (tintR < 1f) { tintR = 1.0f; tintStep = 4; }
                    break;
                case 4:
                    tintB += colorSpeedFactor;
                    if (tintB > 255f) { tintB = 255.0f; tintStep = 5; }
                    break;
                case 5:
                    tintG -= colorSpeedFactor;
                    if (tintG < 1f) { tintG = 1.0f; tintStep = 6; }
                    break;
                case 6:
                    tintR += colorSpeedFactor;
                    if (tintR > 255f) { tintR = 255.0f; tintStep = 7; }
                    break;
                case 7:
                    tintB -= colorSpeedFactor;
                    if (tintB < 1f) { tintB = 1.0f; tintStep = 8; }
                    break;
                case 8:
                    tintR -= colorSpeedFactor;
                    if (tintR < 1f) { tintR = 1.0f; tintStep = 1; }
                    break;
            }
        }

        // Sets how often the gated steps run, rising with the frame rate. For example, 60 fps runs
        // every 2nd frame (30 per second) and 240 fps every 5th frame (48 per second).
        int framesToWait = 2;
        if (zoomLevel > 110) framesToWait = 3;
        if (zoomLevel > 170) framesToWait = 4;
        if (zoomLevel > 230) framesToWait = 5;
        if (zoomLevel > 290) framesToWait = 6;
        if (zoomLevel > 350) framesToWait = 7;
        int tickInterval = tick % framesToWait;

        // Preview mode replaces the skin's rotation flag: only the selected cell rotates, and only
        // when preview rotation is on.
        boolean rotate = false;
        if (!Main.getSettings().isDisableRotatingSkins() && skin.isRotatingSkin()) {
            rotate = true;
        }
        if (Main.getSettings().isPreviewMode()) {
            rotate = false;
            if (Main.getSettings().isPreviewRotation() && selected)
                rotate = true;
        }

        // Turns the image toward the vector from target to position, measured from the
        // left-pointing horizontal, so a cell moving right faces angle 0.
        if (rotate) {
            // Calculate the clockwise angle between the vectors, then do loose rotation by deltaAngle variable
            Vector2 target2 = new Vector2(target.x, 19000 - target.y);
            Vector2 me1 = new Vector2(position.x, position.y).sub(target);
            Vector2 horizontal = new Vector2(-1, 0);
            final float angle2 = horizontal.angleRad(me1);
            // The angle is kept in degrees between frames, so it is converted here and converted
            // back at the end of this block.
            rotation = (float) Math.toRadians(rotation);
            // Picks the shorter way around the circle. For example, rotation 350° (6.11 rad)
            // toward 10° (0.17 rad) gives rotation − angle2 = 5.94 > π, so delta = 0.17 + 2π −
            // 6.11 ≈ 0.35 rad (+20°).
            double deltaAngle = (angle2 - rotation >  Math.PI) ? angle2 - (rotation + 2 * Math.PI)
                    : (rotation - angle2 >  Math.PI) ? (angle2 + 2 * Math.PI) - rotation
                    : (angle2 - rotation);
            double rotationSpeedFactor = 0.1;
            // Moves 10 % of the difference per frame, so 350° becomes about 352°. Adding 2π before
            // the modulo keeps the result positive when delta is negative.
            rotation += (float) (deltaAngle * rotationSpeedFactor + 2 * Math.PI);
            rotation = (float) (rotation % (2 * Math.PI));
            rotation = (float) Math.toDegrees(rotation);
        } else {
            // Without skin rotation, the image is upright, except viruses, which show their spin
            // angle.
            rotation = 0f;
            if (cellType == CellType.VIRUS) {
                rotation = spin;
            }
        }

        // Extrapolates only between 1/30 s and 1 s after the last update. The velocity is per 1/30
        // s, so velocity (10, 0) at deltaTime 1/60 moves the target 5 units in x.
        if (moveTimer > 1f / 30f && moveTimer < 1.0f) {
            float timeMod = deltaTime * 30f;
            target.add(velocity.x * timeMod, velocity.y * timeMod);
        }
        moveTimer += deltaTime;

        // Supernova food counts as fast when both coordinates moved more than 1 since the last
        // update. When it slows or stops, glowAlpha jumps to 1.
        if ((Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA || Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA_SOLO) && cellType == CellType.FOOD) {
            double x = position.x;
            double y = position.y;
            // A move on one axis only takes the stationary branch, which is also the only place
            // glowAlpha fades.
            if (x != prevX && y != prevY) {
                double distanceX = Math.abs(x - prevX);
                double distanceY = Math.abs(y - prevY);
                if (distanceX > 1 && distanceY > 1) {
                    fastMoving = true;
                } else {
                    if (fastMoving) {
                        glowAlpha = 1.0;
                    }
                    fastMoving = false;
                }
                prevY = y;
                prevX = x;
            } else {
                if (fastMoving) {
                    glowAlpha = 1.0;
                }
                fastMoving = false;
                if (glowAlpha > 0.0) {
                    glowAlpha -= 0.05;
                }
                if (glowAlpha < 0.0) {
                    glowAlpha = 0d;
                }
            }
        }

        // Covers 10 × deltaTime of the remaining gap, which is one sixth per frame at 60 fps, so
        // the cell follows the target smoothly.
        float smoothFactor = 10f;
        position.lerp(target, deltaTime * smoothFactor);

        // The animated skin frame time comes from the level's scaled clock when there is one,
        // otherwise it is this frame's delta.
        if (skin.isAnimatedSkin() && Main.getSettings().isShowAnimatedSkins()) {
            float biggerTime = deltaTime;
            GameScreen gameScreen = Main.getScreens().getGameScreen();
            if (gameScreen != null && gameScreen.getLevel() != null)
                biggerTime = gameScreen.getLevel().getScaledTime(skin.getAnimationFramespeed());
            animTime = biggerTime;
        }

        // Virus flip and spin run only with the bomb rotation setting on, outside the EGGHUNT and
        // SPACEINVADERS modes.
        final boolean isZombies = Main.getSettings().isBombRotation() && Main.getServiceHub().getRoom().getGameMode() != GameMode.EGGHUNT && Main.getServiceHub().getRoom().getGameMode() != GameMode.SPACEINVADERS;

        if (isZombies) {
            if (cellType == CellType.VIRUS) {
                // A virus of mass 101 to 189 starts a flip each time its target radius changes:
                // spin jumps by 15 and the flip speed resets.
                if (getMass() > 100 && getMass() < 190 && targetRadius != lastRadius) {
                    flipping = true;
                    flipSpeed = 15;
                    spin += flipSpeed;
                    lastRadius = targetRadius;
                }
                // Mass 191 up to just below the cap turns 0.1 degree per update, wrapped into 0 to
                // 360. For example, −0.1 becomes 359.9. Supernova modes raise the cap to 999999.
                int maxMass = 5655;
                if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA || Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA_SOLO) {
                    maxMass = 999999;
                }
                if (getMass() > 190 && getMass() < maxMass) {
                    if (clockwise) {
                        spin += 0.1f;
                    } else {
                        spin -= 0.1f;
                    }
                    if (spin > 360) {
                        spin -= 360;
                    }
                    if (spin < 0) {
                        spin = 360 - Math.abs(spin);
                    }
                }
            }

            // Each update the flip slows by 0.25, so 60 updates take flipSpeed from 15 to 0 and
            // add about 442.5 degrees of spin in the clockwise direction.
            if (cellType == CellType.VIRUS && getMass() > 100 && getMass() < 199) {
                if (flipping) {
                    final float flipAcceleration = 0.25f;
                    flipSpeed -= flipAcceleration;
                    if (clockwise) {
                        spin += flipSpeed;
                    } else {
                        spin -= flipSpeed;
                    }
                    if (spin > 360) {
                        spin -= 360;
                    }
                    if (spin < 0) {
                        spin = 360 - Math.abs(spin);
                    }
                }
                // Runs even when no flip is active, so flipSpeed ends at 15 for the next flip.
                if (flipSpeed <= 0) {
                    flipping = false;
                    flipSpeed = 15f;
                }
            }
        }

        // Eases the radius toward targetRadius. radiusLerp rises 3 per second, reaching 1 after
        // about 1/3 s. sineIn then applies that progress from the current radius, so growth starts
        // slowly and lands exactly on the target at 1.
        if (radius != targetRadius) {
            final float mergingAnimationSpeedFactor = 3f;
            radiusLerp = Math.min(radiusLerp + deltaTime * mergingAnimationSpeedFactor, 1f);
            float nextRadius = Interpolation.sineIn.apply(radius, targetRadius, radiusLerp);

            // Jumps to the target when within 0.01, so tiny float gaps do not keep the animation
            // running.
            if (Math.abs(Math.abs(radius) - Math.abs(targetRadius)) < 0.01f) {
                nextRadius = radius = targetRadius;
            }

            if (radius != nextRadius) {
                radius = nextRadius;
                // Merging or dying cells keep their old mass text while they shrink away.
                if (!merging && !dying) {
                    label = String.valueOf(getMass());
                }
            }
        }
        // Alpha covers 20 × deltaTime of the gap per frame, one third at 60 fps, and snaps once it
        // is within 0.01.
        if (alpha != targetAlpha) {
            final float alphaAnimationSpeedFactor = 20f;
            alpha = Interpolation.linear.apply(alpha, targetAlpha, deltaTime * alphaAnimationSpeedFactor);

            if (Math.abs(Math.abs(alpha) - Math.abs(targetAlpha)) < 0.01f) {
                alpha = targetAlpha;
            }
        }

        // With food animation on, food wobbles and rotates and ejected mass rotates with its
        // movement. Otherwise both are drawn at their true position.
        if (Main.getSettings().isFoodAnimation()) {
            if (cellType == CellType.FOOD) {
                // Inside ±spinLimit, spinSpeed drops by spinAccel each gated step; outside it
                // rises by spinAccel, which bends the spin back. Power-up food does not do this.
                if (Main.getSettings().isFoodRotation() && powerup == 0 && tickInterval == 0) {
                    float localSpinAccel = spinAccel;
                    if (spin < -spinLimit) {
                        localSpinAccel = -spinAccel;
                    }
                    if (spin > spinLimit) {
                        localSpinAccel = -spinAccel;
                    }
                    spinSpeed -= localSpinAccel;
                    if (spinForward) {
                        spin -= spinSpeed;
                    } else {
                        spin += spinSpeed;
                    }
                }
                // wobbleAngle turns at wobbleSpeed rad/s, so the offset circles once every 2.5 to
                // 4 s.
                if (spinForward) {
                    wobbleAngle += deltaTime * wobbleSpeed;
                } else {
                    wobbleAngle -= deltaTime * wobbleSpeed;
                }
                if (clockwise) {
                    rotation += deltaTime * rotationSpeed;
                } else {
                    rotation -= deltaTime * rotationSpeed;
                }
                wobbleX = (float) (position.x + wobbleRadius * Math.cos(wobbleAngle));
                wobbleY = (float) (position.y + wobbleRadius * Math.sin(wobbleAngle));
            } else if (cellType == CellType.EJECTED_MASS) {
                if (wobbleX != position.x || wobbleY != position.y) {
                    float speedFactor = 2f;
                    float distance = speedFactor * (float) Math.sqrt((wobbleX - position.x) * (wobbleX - position.x) + (wobbleY - position.y) * (wobbleY - position.y));
                    if (clockwise) {
                        rotation += deltaTime * rotationSpeed * distance;
                    } else {
                        rotation -= deltaTime * rotationSpeed * distance;
                    }
                }
                // Stores the current position so the next update can measure movement from it.
                wobbleX = position.x;
                wobbleY = position.y;
            }
        } else {

            wobbleX = position.x;
            wobbleY = position.y;

        }

        // The merge slide runs only on gated frames. mergeTime grows 25 × deltaTime per step, so
        // at 60 fps it passes π after about 8 steps (16 frames).
        if (tickInterval == 0) {
            float delta = deltaTime;
            Blob cur = this;
            if (cur.merging) {
                float animationSpeedFactor = 25f;
                cur.mergeTime += delta * animationSpeedFactor;
                // At the end, the eaten cell takes its parent's Vector2 object itself, not a copy,
                // and removes itself.
                if (cur.mergeTime > Math.PI) {
                    cur.mergeTime = 0;
                    cur.position = ((Blob) cur.parent).position;
                    cur.die();
                } else {
                    // Each step moves (1 − cos t)/2 of the remaining gap toward the parent, so the
                    // pull grows as t nears π.
                    cur.position.x += (1 - Math.cos(cur.mergeTime)) / 2 * (((Blob) cur.parent).position.x - cur.position.x);
                    cur.position.y += (1 - Math.cos(cur.mergeTime)) / 2 * (((Blob) cur.parent).position.y - cur.position.y);
                }
            }
        }

        // Fully faded cells remove themselves; setPosition restores alpha before this happens if
        // updates resume.
        Blob cur = this;
        if (cur.alpha <= 0) {
            cur.die();
        }
    }

    /**
     * Expects the SpriteBatch to be drawing on entry. It may end it and start the ShapeRenderer,
     * or the reverse, and can return with either one active, so the caller must end whichever is
     * drawing. Food and ejected mass take the simpler branch at the end.
     */
    public final void draw(final SpriteBatch batch) {
        final ShapeRenderer shapeRenderer = Main.getWorld().getShapeRenderer();

        // Writes alpha into the Color given to setColor, because that reference is kept rather
        // than copied.
        color.a = alpha;

        if (cellType != CellType.FOOD && cellType != CellType.EJECTED_MASS) {
            TextureRegion img = null;

            // A non-zero skinId, set by setScore, takes priority as the image source.
            if (skinId != 0)
                img = Main.getCache().getIcon(skinId, isHidden());

            // In preview mode the selected cell shows the chosen test skin and name. The preview
            // skin id setting must parse as an int for Integer.parseInt.
            if (Main.getSettings().isPreviewMode() && selected) {
                img = Main.getCache().getTestSkin(Integer.parseInt(Main.getSettings().getPreviewSkinId()));
                name = Main.getSettings().getPreviewName();
            }

            // If image is still NULL, fall back to default image, but don't do that in zombie mode.
            if (img == null && Main.getServiceHub().getRoom().getGameMode() != GameMode.ZOMBIE) {

                // The animated skin frame loops over animTime from update().
                if (skin.isAnimatedSkin() && Main.getSettings().isShowAnimatedSkins()) {
                    Animation<TextureRegion> anim = Main.getCache().getAnimation(skin.getAnimationFileName(), skin.getNick());
                    if (anim != null) img = anim.getKeyFrame(animTime, true);
                }

                // Picks a multiskin frame by mass band. With maxMass 22500 and 10 frames, each
                // band is 2250: mass 5000 gives ceil(5000/2250) − 1 = 2, and mass 0 gives −1,
                // clamped to 0.
                if (skin.isMultiskin()) {
                    Animation<TextureRegion> anim = Main.getCache().getMultiskinAnimation(skin.getMultiskinFileName(), skin.getNick());
                    if (anim != null) {
                        int index = 0;
                        if (Main.getSettings().isShowMultiSkins()) {
                            // Uses rounding here, unlike the ceiling in getMass, so the same
                            // radius can land in a different band near a boundary.
                            int cellMass = Math.round((radius * radius) / 100f);
                            double maxMass = 22500.d;
                            if (Main.getServiceHub().getRoom().getGameMode() == GameMode.MEGASPLIT) maxMass = 32500;
                            if (Main.getServiceHub().getRoom().getMaxMass() > 0) maxMass = Main.getServiceHub().getRoom().getMaxMass();
                            if (Main.getServiceHub().getRoom().getGameMode() == GameMode.NEWYEARSPECIAL) maxMass = 300000;
                            // The cap is 22500, or 32500 in MEGASPLIT. A positive room max mass
                            // replaces either, and NEWYEARSPECIAL overrides everything with
                            // 300000.
                            index = (int) Math.ceil(cellMass / Math.floor(maxMass / skin.getMultiskinMaxFrames())) - 1;
                            if (cellMass > maxMass) index = skin.getMultiskinMaxFrames() - 1;
                            if (index < 0) {
                                index = 0;
                            }
                        } else {
                            index = skin.getMultiskinMaxFrames() - 1;
                        }
                        img = anim.getKeyFrame(index, true);
                    }
                } else if (textureId > 0 && !skin.isMultiskin() && !skin.isAnimatedSkin()) {
                    if (skin != Skin2.EMPTY) {
                        img = Main.getCache().getSkinRegion(skin, isHidden());
                    } else {
                        img = Main.getCache().getSkin(textureId, isHidden());
                    }
                }
            }

            TextureRegion overlay = null;

            // EGGHUNT viruses with a texture, apart from one id, get the egg overlay. This class
            // does not clear eggOverlay once it is set.
            if (Main.getServiceHub().getRoom().getGameMode() == GameMode.EGGHUNT && cellType == CellType.VIRUS && textureId > 0) {
                if (textureId != 63895) {
                    overlay = GameTexture.EGGHUNT_OVERLAY.getRegion();
                    eggOverlay = true;
                }
            }

            // Outside TEAMBASEDEFEND, players of variant 2 or 3 get the crown mask.
            TextureRegion crown = null;
            if (Main.getServiceHub().getRoom().getGameMode() != GameMode.TEAMBASEDEFEND && cellType == CellType.PLAYER) {
                if (variant == 2 || variant == 3) {
                    crown = GameTexture.CORONA_MASK.getRegion();
                }
            }
            // TEAMBASEDEFEND picks a team 1 or team 2 label, with a base label replacing it. The
            // Russian set replaces the English one when that language is chosen.
            if (Main.getServiceHub().getRoom().getGameMode() == GameMode.TEAMBASEDEFEND && cellType == CellType.PLAYER) {
                if (team == 1) {
                    crown = GameTexture.TBD_TEAM1_EN.getRegion();
                    if (teamBase) {
                        crown = GameTexture.TBD_BASE1_EN.getRegion();
                    }
                }
                if (team == 2) {
                    crown = GameTexture.TBD_TEAM2_EN.getRegion();
                    if (teamBase) {
                        crown = GameTexture.TBD_BASE2_EN.getRegion();
                    }
                }
                // Runs after the English choice and replaces it, so ordering matters.
                if (Main.getSettings().getLanguage() == Language.RU) {
                    if (team == 1) {
                        crown = GameTexture.TBD_TEAM1_RU.getRegion();
                        if (teamBase) {
                            crown = GameTexture.TBD_BASE1_RU.getRegion();
                        }
                    }
                    if (team == 2) {
                        crown = GameTexture.TBD_TEAM2_RU.getRegion();
                        if (teamBase) {
                            crown = GameTexture.TBD_BASE2_RU.getRegion();
                        }
                    }
                }
                // When team marks are enabled and there is no skin, the team label itself becomes
                // the image.
                if (img == null && Main.getServiceHub().isShowTeamMarks()) {
                    img = crown;
                }
            }

            // A spinner turns off the background fill, and the flag stays set once it is turned
            // on.
            if (Objects.equals(name.toLowerCase(), "fidget spinner")) {
                if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SNAKEHERO) {
                    spinner = true;
                }
            }

            // Later rules override earlier ones. Egg overlay, spinner and transparent skins turn
            // the fill off. TEAM mode, a missing image and the disable-transparency setting turn
            // it back on. The preview rules decide last for the selected cell.
            boolean drawBackground = true;
            if (eggOverlay)
                drawBackground = false;
            if (spinner) {
                drawBackground = false;
            }
            if (skin.isTransparentSkin()) {
                drawBackground = false;
            }
            if (skinSettings.isTransparentSkin()) {
                drawBackground = false;
            }
            // TEAM mode forces the fill even for transparent skins.
            if (Main.getServiceHub().getRoom().getGameMode() == GameMode.TEAM) {
                drawBackground = true;
            }
            if (img == null) {
                drawBackground = true;
            }
            if (Main.getSettings().isDisableTransparentSkins()) {
                drawBackground = true;
            }
            if (Main.getSettings().isPreviewMode()) {
                if (selected) drawBackground = true;
                if (selected && Main.getSettings().isPreviewTransparent()) drawBackground = false;
            }

            // SpriteBatch and ShapeRenderer cannot draw at the same time, so the active one is
            // ended before the other begins. Blending is enabled so alpha takes effect.
            if (drawBackground) {
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Filled) {
                    shapeRenderer.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                Color mainColor = color;
                // The custom bomb colour replaces a virus's own colour when enabled.
                if (cellType == CellType.VIRUS && Main.getSettings().isBombsColorEnabled()) {
                    mainColor = Main.getSettings().getBombsColor();
                }

                shapeRenderer.setColor(mainColor.r, mainColor.g, mainColor.b, alpha);
                if (cellType == CellType.PLAYER) {

                    // The fill uses the complement of the tint. Rainbow runs second, so for a name
                    // matching both effects it wins, dividing by 255 to reach Color's scale.
                    if (Main.getMediaStore().isInvertedNick(name)) {
                        shapeRenderer.setColor(1f - tintR, 1f - tintG, 1f - tintB, alpha);
                    }

                    if (Main.getMediaStore().isRainbowNick(name)) {
                        shapeRenderer.setColor(1f - tintR / 255.0f, 1f - tintG / 255.0f, 1f - tintB / 255.0f, alpha);
                    }
                }

                // The fill is 8 units smaller under multiskins and 4 under animated skins; the
                // animated check comes second, so it wins when both apply.
                float radiusRemaining = radius;
                if (skin.isMultiskin()) {
                    radiusRemaining = radius - 8;
                }
                if (skin.isAnimatedSkin()) {
                    radiusRemaining = radius - 4;
                }
                shapeRenderer.circle(position.x, position.y, radiusRemaining);
            }

            // The outline is a red ring 10 units outside the radius.
            if (outlined) {
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Line) {
                    shapeRenderer.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                shapeRenderer.setColor(Color.RED);
                shapeRenderer.circle(position.x, position.y, radius + 10.f);
            }

            // isHidden returns false in this class, so this glow is drawn only where an override
            // returns true. The texture is enlarged by 9.2 % per side: radius 100 gives offset 9.2
            // and a 218.4-unit square.
            if (glow && isHidden()) {
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }
                batch.setColor(color.r, color.g, color.b, alpha);
                float offset = (radius * 0.092f);
                batch.draw(GameTexture.GLOW_SKIN.getRegion(), position.x - radius - offset, position.y - radius - offset, radius, radius, (radius + offset) * 2, (radius + offset) * 2, 1, 1, 0f);
            }

            // Variant tints apply only when the glow flag is off: 10 to 14 come from the table, 15
            // is white, and other values above 9 keep TINT_BASE.
            if (Main.getSettings().isSupernovaEffects() && !glow && cellType == CellType.PLAYER && variant > 9) {
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }
                batch.setColor(TINT_BASE.r, TINT_BASE.g, TINT_BASE.b, alpha);
                if (variant == 10) batch.setColor(TINT_10.r, TINT_10.g, TINT_10.b, alpha);
                if (variant == 11) batch.setColor(TINT_11.r, TINT_11.g, TINT_11.b, alpha);
                if (variant == 12) batch.setColor(TINT_12.r, TINT_12.g, TINT_12.b, alpha);
                if (variant == 13) batch.setColor(TINT_13.r, TINT_13.g, TINT_13.b, alpha);
                if (variant == 14) batch.setColor(TINT_14.r, TINT_14.g, TINT_14.b, alpha);
                if (variant == 15) batch.setColor(1f, 1f, 1f, alpha);

                float offset = (radius * 0.092f);
                batch.draw(GameTexture.GLOW_SKIN.getRegion(), position.x - radius - offset, position.y - radius - offset, radius, radius, (radius + offset) * 2, (radius + offset) * 2, 1, 1, 0f);
            }

            // Image path. This ensures the batch is drawing, and most sub-steps rotate their
            // textures by rotation.
            if (img != null) {

                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                // A white tint leaves the texture's own colours unchanged apart from alpha.
                batch.setColor(1f, 1f, 1f, alpha);

                // In TEAM mode the image is inset by the camera zoom plus 5 % of the radius per
                // side. Radius 100 at zoom 1 starts 6 units in and is 188 units wide.
                if (Main.getServiceHub().getRoom().getGameMode() == GameMode.TEAM) {

                    float offsetZoom = Main.getWorld().getSquareCamera().zoom;
                    batch.draw(img, position.x - radius + offsetZoom + radius / 20, position.y - radius + offsetZoom + radius / 20, radius - offsetZoom - radius / 20, radius - offsetZoom - radius / 20, radius * 2 - offsetZoom * 2 - radius / 10, radius * 2 - offsetZoom * 2 - radius / 10, 1, 1, rotation);

                } else {
                    // For players the angle is mirrored: each range works out to −rotation modulo
                    // 360. For example, 60 gives −60, and 300 gives 720 − 300 = 420, which is 60.
                    if (!eggOverlay) {
                        float a = rotation;
                        if (cellType.equals(CellType.PLAYER) && rotation > 0f) {
                            if (rotation < 180f) {
                                if (rotation < 90f) {
                                    a -= rotation * 2;
                                }
                                if (rotation >= 90f) {
                                    float angle = 360 - (180 - rotation) * 2;
                                    a = rotation - angle;
                                }
                            }
                            if (rotation >= 180f) {
                                if (rotation < 270f) {
                                    float angle = 360 - (180 - rotation) * 2;
                                    a = rotation - angle;
                                }
                                if (rotation >= 270f) {
                                    float angle = (360 - rotation) * 2;
                                    a = rotation + angle;
                                }
                            }
                        }
                        batch.draw(img, position.x - radius, position.y - radius, radius, radius, radius * 2, radius * 2, 1, 1, a);
                        // In Supernova modes, a virus above mass 210 whose mass stays the same for
                        // over 100 draws triggers a level update request, and then the count
                        // starts again.
                        if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA || Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA_SOLO) {
                            if (getMass() > 210 && cellType == CellType.VIRUS) {
                                if (lastMass == getMass()) {
                                    stuckTicks += 1;
                                } else {
                                    lastMass = getMass();
                                    stuckTicks = -1;
                                }
                                if (stuckTicks > 100) {
                                    GameScreen gameScreen = Main.getScreens().getGameScreen();
                                    if (gameScreen != null) {
                                        gameScreen.getLevel().requestUpdate();
                                        stuckTicks = -1;
                                    }
                                }
                            }
                        }
                    }
                    // With the egg overlay, the skin is drawn at 67.5 % of the radius near the
                    // upper left, and the overlay covers the full cell afterwards.
                    if (eggOverlay) {
                        batch.draw(img, (float) (position.x - radius * 0.34), position.y - (float) (radius * -0.21), radius, radius, (float) (radius * 0.675), (float) (radius * 0.675), 1, 1, rotation);
                    }
                    // Team labels are drawn over the skin when team marks are enabled.
                    if (Main.getServiceHub().getRoom().getGameMode() == GameMode.TEAMBASEDEFEND && Main.getServiceHub().isShowTeamMarks()) {
                        if (cellType == CellType.PLAYER && crown != null) {
                            batch.draw(crown, position.x - radius, position.y - radius, radius, radius, radius * 2, radius * 2, 1, 1, rotation);
                        }
                    }

                    // Variant 2 and 3 crowns are drawn over the image only when Supernova effects
                    // are on.
                    if (Main.getSettings().isSupernovaEffects()) {

                        if (Main.getServiceHub().getRoom().getGameMode() != GameMode.TEAMBASEDEFEND && cellType == CellType.PLAYER && (variant == 2 || variant == 3)) {
                            if (crown != null) {
                                batch.draw(crown, position.x - radius, position.y - radius, radius, radius, radius * 2, radius * 2, 1, 1, rotation);
                            }
                        }
                    }

                    if (Main.getServiceHub().getRoom().getGameMode() == GameMode.EGGHUNT) {
                        if (eggOverlay) {
                            batch.draw(overlay, position.x - radius, position.y - radius, radius, radius, radius * 2, radius * 2, 1, 1, rotation);
                        }
                    }

                    // The border ends the batch and leaves the ShapeRenderer drawing lines. It
                    // uses the custom border colour if enabled, otherwise the cell's colour.
                    if (!eggOverlay) {
                        if (Main.getSettings().isShowBlobBorders() || Main.getSettings().isCircleBorderColorEnabled()) {
                            Color cr;
                            if (Main.getSettings().isCircleBorderColorEnabled()) {
                                cr = Main.getSettings().getCircleBorderColor();
                            } else {
                                cr = color;
                            }
                            batch.end();
                            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                            Gdx.gl.glEnable(GL20.GL_BLEND);
                            shapeRenderer.setColor(cr.r, cr.g, cr.b, alpha);
                            shapeRenderer.circle(position.x, position.y, radius);
                        }
                    }

                }

            } else {
                // Without an image, a border is drawn only for a custom border colour, and not for
                // square skins.
                if (Main.getSettings().isCircleBorderColorEnabled()) {
                    Color cr = Main.getSettings().getCircleBorderColor();

                    if (!shapeRenderer.isDrawing()) {
                        batch.end();
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                        Gdx.gl.glEnable(GL20.GL_BLEND);
                    } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Line) {
                        shapeRenderer.end();
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                        Gdx.gl.glEnable(GL20.GL_BLEND);
                    }

                    shapeRenderer.setColor(cr.r, cr.g, cr.b, alpha);

                    if (!skin.isSquareSkin()) {
                        shapeRenderer.circle(position.x, position.y, radius);
                    }
                }
            }

            // Text is drawn for player, virus, hero and brain cells that are not merging. The
            // screen size must pass the minimum: radius 50 at zoom 2 counts as 25.
            if (!merging && (cellType == CellType.PLAYER || cellType == CellType.VIRUS || cellType == CellType.HERO || cellType == CellType.BRAIN)) {

                if (radius / Main.getWorld().getSquareCamera().zoom > Main.getSettings().getMinTextRadius()) {

                    if (!batch.isDrawing()) {
                        shapeRenderer.end();
                        batch.begin();
                        Gdx.gl.glEnable(GL20.GL_BLEND);
                    }

                    // Font size grows with radius, with a logarithmic floor for small cells.
                    // Radius 50 gives max(10, 25) × 1.2 = 30, and radius 500 gives max(100, 86.5)
                    // × 1.2 = 120.
                    float fontSize = Math.max(radius * 0.2f, MathUtils.log2(1.f + radius / 50f) * 25f) * 1.2f;
                    FontStyle.BLOB.getFont().setColor(1, 1, 1, alpha);

                    if (cellType == CellType.VIRUS) {
                        // For one Supernova virus texture, the room info text is split on " : ".
                        // The second word of the first part becomes current/final level, and the
                        // second part up to ':' becomes the jackpot.
                        if ((Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA || Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA_SOLO) && textureId == 1926) {
                            String xpString = Main.getServiceHub().getRoom().getInfoText();
                            if (xpString.length() > 5) {
                                if (xpString.contains(":")) {
                                    String[] xpSplit = xpString.split(" : ");
                                    if (xpSplit.length > 1) {
                                        String jackpot = xpSplit[1].split(":")[0];
                                        // For example, "Level 3/10 : 25:…" gives "Level: 3/10" and
                                        // "Jackpot: 25M exp". "10/10" gives "Final level 10!". The
                                        // text has to follow this shape for the array indexes to
                                        // exist.
                                        String[] level = xpSplit[0].split(" ")[1].replace("Level: ", "").split("/");
                                        String nextInfo = "Level: " + level[0] + "/" + level[1];
                                        if (level[0].equals(level[1])) {
                                            nextInfo = "Final level " + level[1] + "!";
                                        }
                                        String jackpotString = "Jackpot: " + jackpot + "M exp";

                                        float f = fontSize * 0.55f;
                                        FontStyle.BLOB.drawColored(nextInfo, f, Color.GOLD, position.x, position.y + 19.5f * radius / 100, Align.center);
                                        FontStyle.BLOB.drawColored(jackpotString, f * 0.6f, Color.GOLD, position.x, position.y - 19.5f * radius / 100, Align.center);
                                    }
                                }
                            }
                        }

                        // Three virus cases show no mass label: one exact radius with an empty
                        // name in BLACKHOLE, both EATFORSPEED modes, and large unnamed viruses in
                        // SPACEINVADERS.
                        if (radius == 708f && name.length() == 0 && Main.getServiceHub().getRoom().getGameMode() == GameMode.BLACKHOLE) {
                            // Skip
                        } else if (Main.getServiceHub().getRoom().getGameMode() == GameMode.EATFORSPEED_ARCADE || Main.getServiceHub().getRoom().getGameMode() == GameMode.EATFORSPEED_RACE) {
                            // Skip
                        } else if (radius > 158f && name.length() == 0 && Main.getServiceHub().getRoom().getGameMode() == GameMode.SPACEINVADERS) {
                            // Skip
                        } else {
                            Color col = Color.WHITE;
                            if (Main.getSettings().isWMassFontColorEnabledFlag()) {
                                col = Main.getSettings().getWMassFontColor();
                            }
                            FontStyle.BLOB.drawColored(label, fontSize * 1.4f, col, position.x, position.y, Align.center);
                        }

                    } else if (cellType == CellType.HERO) {
                        FontStyle.BLOB.draw("HERO", fontSize, position.x, position.y, Align.center);
                    } else if (cellType == CellType.BRAIN) {
                        FontStyle.BLOB.draw("BRAIN", fontSize, position.x, position.y, Align.center);
                    } else {

                        // Invisible nicks stay hidden unless the setting shows them or preview
                        // mode is on.
                        if (!Main.getSettings().isShowInvisibleNicks() && skin.isInvisibleNick() && !Main.getSettings().isPreviewMode()) {
                            // Skip
                        } else {
                            // The hide-my-invisible-nick setting only affects the selected cell
                            // when its skin really is an invisible nick. SNAKEHERO hides the names
                            // of non-local cells, and preview settings decide last.
                            boolean drawName = true;
                            if (selected) {
                                if (Main.getSettings().isDontShowMyInvisibleNick())
                                    drawName = false;
                                if (!skin.isInvisibleNick()) {
                                    drawName = true;
                                }
                            }
                            if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SNAKEHERO && !local)
                                drawName = false;
                            if (!Main.getSettings().isShowNicknames())
                                drawName = false;
                            if (Main.getSettings().isPreviewMode()) {
                                drawName = true;
                                if (Main.getSettings().isPreviewHideName() && selected) drawName = false;
                            }

                            // Rainbow names are coloured by tint/255 once any channel is non-zero.
                            // Inverted names use the tint directly. A custom name colour overrides
                            // both.
                            Color colorOpponent = Color.WHITE;
                            if (Main.getMediaStore().isRainbowNick(name))
                                if (tintR != 0f || tintG != 0f || tintB != 0f)
                                    colorOpponent = new Color(tintR / 255.0f, tintG / 255.0f, tintB / 255.0f, 1f);

                            if (Main.getMediaStore().isInvertedNick(name)) colorOpponent = new Color(tintR, tintG, tintB, 1f);
                            if (Main.getSettings().isBallsNamesFontColorEnabled()) {
                                colorOpponent = Main.getSettings().getBallsNamesFontColor();
                            }
                            // The preview name is written into the name field, so it persists
                            // after this draw.
                            if (Main.getSettings().isPreviewMode()) {
                                name = Main.getSettings().getPreviewName();
                            }

                            if (drawName) {
                                FontStyle.BLOB.drawColored(name, fontSize, colorOpponent, position.x, position.y, Align.center);
                            }
                        }
                        // The $btc name shows a price line above the centre at 53.5 % of the
                        // radius. The font is smaller below mass 150, and a label is added above
                        // mass 1500; a "null" quote string counts as missing.
                        if (name.toLowerCase().equals("$btc")) {
                            String btcPrice = Main.getServiceHub().getQuote("$btc");
                            if (btcPrice != null && !btcPrice.equals("null")) {
                                float f = fontSize * 0.5f;
                                String priceString = "$" + btcPrice;
                                if (getMass() < 150) {
                                    f = fontSize * 0.3f;
                                }
                                if (getMass() > 1500) {
                                    priceString = Strings.PRICE.get() + ": $" + btcPrice;
                                }
                                FontStyle.BLOB.drawColored(priceString, f, Color.GOLD, position.x, position.y + 53.5f * radius / 100, Align.center);
                            }
                        }
                        Color col = Color.WHITE;
                        if (Main.getSettings().isBallsMassFontColorEnabled()) {
                            col = Main.getSettings().getBallsMassFontColor();
                        }

                        // The mass label sits below the centre at half the radius, and SNAKEHERO
                        // hides it for non-local cells.
                        boolean drawMass = Main.getSettings().isShowMass();
                        if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SNAKEHERO && !local)
                            drawMass = false;
                        if (drawMass) {
                            FontStyle.BLOB.drawColored(label, fontSize * 0.8f, col, position.x, position.y - 50f * radius / 100, Align.center);
                        }
                    }
                }
            }

            // The red half-alpha fill shows for one draw because the flag is cleared here, so
            // setInZone(true) must be called again to keep it showing.
            if (flashing) {
                flashing = false;
                if (!shapeRenderer.isDrawing()) {
                    batch.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                } else if (shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Filled) {
                    shapeRenderer.end();
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }
                shapeRenderer.setColor(Color.RED.r, Color.RED.g, Color.RED.b, 0.5f);

                shapeRenderer.circle(position.x, position.y, radius);
            }

        } else {
            // Draw a food or a mass instead of a player

            Color mainColor = color;

            // Custom food and ejected-mass colours replace the cell's own colour when enabled.
            if (cellType == CellType.FOOD && Main.getSettings().isFoodColorEnabled())
                mainColor = Main.getSettings().getFoodColor();
            if (cellType == CellType.EJECTED_MASS && Main.getSettings().isWColorEnabled())
                mainColor = Main.getSettings().getWColor();

            // In circle mode, plain food is a filled circle at the wobble point, while power-ups
            // use textures.
            if (Main.getSettings().isDrawCircles()) {
                if (powerup == 0) {
                    if (!shapeRenderer.isDrawing()) {
                        batch.end();
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                        Gdx.gl.glEnable(GL20.GL_BLEND);
                    }
                    // Supernova food that is fast or still glowing gets two halo layers from the
                    // batch before the circle is filled.
                    if (Main.getSettings().isSupernovaEffects()) {
                        if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA || Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA_SOLO) {
                            if (fastMoving || glowAlpha > 0) {
                                batch.begin();
                                // The outer halo shrinks slightly as the glow fades. Radius 10
                                // with glowAlpha 0.5 gives a half-size of 117.5 at alpha 0.2.
                                float f = radius * 12 - ((float) glowAlpha * 5);
                                batch.setColor(mainColor.r, mainColor.g, mainColor.b, 0.2f);
                                batch.draw(GameTexture.GLOW_SKIN2.getRegion(), wobbleX - f, wobbleY - f, f, f, f * 2, f * 2, 1, 1, spin);
                                f = radius * 3;
                                // The inner halo uses glowAlpha capped at 0.94, or 0.94 while
                                // glowAlpha is zero and the food is still moving fast.
                                float a = (float) 0.94f;
                                if (glowAlpha != 0f) {
                                    if (glowAlpha > 0.94f) {
                                        a = (float) 0.94f;
                                    } else {
                                        a = (float) glowAlpha;
                                    }
                                }
                                batch.setColor(mainColor.r, mainColor.g, mainColor.b, a);
                                batch.draw(GameTexture.GLOW_SKIN2.getRegion(), wobbleX - f, wobbleY - f, f, f, f * 2, f * 2, 1, 1, spin);
                                batch.end();
                            }
                        }
                    }
                    shapeRenderer.setColor(mainColor.r, mainColor.g, mainColor.b, alpha);
                    shapeRenderer.circle(wobbleX, wobbleY, radius);
                }
                // Power-up 4 is a white-tinted coin; 1 to 3 are pills, or candies when that
                // setting is on; any other positive value stays a star. Textures are 5 radii wide.
                if (powerup > 0) {
                    if (!batch.isDrawing()) {
                        shapeRenderer.end();
                        batch.begin();
                        Gdx.gl.glEnable(GL20.GL_BLEND);
                    }
                    batch.setColor(mainColor.r, mainColor.g, mainColor.b, alpha);
                    // Defaults to the star so values outside 1 to 4 still draw something.
                    TextureRegion img = GameTexture.STAR.getRegion();
                    if (powerup == 4) {
                        batch.setColor(Color.WHITE);
                        img = GameTexture.PILL_COIN.getRegion();
                    }
                    if (powerup == 3) {
                        img = GameTexture.PILL3.getRegion();
                        if (Main.getSettings().isCandyPills()) {
                            img = GameTexture.KONFETA3.getRegion();
                        }
                    }
                    if (powerup == 2) {
                        img = GameTexture.PILL2.getRegion();
                        if (Main.getSettings().isCandyPills()) {
                            img = GameTexture.KONFETA2.getRegion();
                        }
                    }
                    if (powerup == 1) {
                        img = GameTexture.PILL1.getRegion();
                        if (Main.getSettings().isCandyPills()) {
                            img = GameTexture.KONFETA1.getRegion();
                        }
                    }
                    batch.draw(img, wobbleX - radius, wobbleY - radius, radius, radius, radius * 5, radius * 5, 1, 1, spin);
                }
            } else {
                // Texture mode: food is a star two radii wide, and power-ups use pill textures
                // five radii wide, with the same halo rules as circle mode.
                if (!batch.isDrawing()) {
                    shapeRenderer.end();
                    batch.begin();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                }

                batch.setColor(mainColor.r, mainColor.g, mainColor.b, alpha);

                if (Main.getSettings().isSupernovaEffects()) {
                    if (Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA || Main.getServiceHub().getRoom().getGameMode() == GameMode.SUPERNOVA_SOLO) {
                        if (fastMoving || glowAlpha > 0) {
                            float f = radius * 12 - ((float) glowAlpha * 5);
                            batch.setColor(mainColor.r, mainColor.g, mainColor.b, 0.2f);
                            batch.draw(GameTexture.GLOW_SKIN2.getRegion(), wobbleX - f, wobbleY - f, f, f, f * 2, f * 2, 1, 1, spin);
                            f = radius * 3;
                            float a = (float) 0.94f;
                            if (glowAlpha != 0f) {
                                if (glowAlpha > 0.94f) {
                                    a = (float) 0.94f;
                                } else {
                                    a = (float) glowAlpha;
                                }
                            }
                            batch.setColor(mainColor.r, mainColor.g, mainColor.b, a);
                            batch.draw(GameTexture.GLOW_SKIN2.getRegion(), wobbleX - f, wobbleY - f, f, f, f * 2, f * 2, 1, 1, spin);
                        }
                    }
                }

                batch.setColor(mainColor.r, mainColor.g, mainColor.b, alpha);
                TextureRegion img = GameTexture.STAR.getRegion();
                // Width in radii: 2 for the star, raised to 5 below for any power-up.
                float imgSize = 2f;

                if (powerup > 0) {
                    img = GameTexture.PILL.getRegion();
                    imgSize = 5f;
                    if (powerup == 4) {
                        batch.setColor(Color.WHITE);
                        img = GameTexture.PILL_COIN.getRegion();
                    }
                    if (powerup == 3) {
                        img = GameTexture.PILL3.getRegion();
                        if (Main.getSettings().isCandyPills()) {
                            img = GameTexture.KONFETA3.getRegion();
                        }
                    }
                    if (powerup == 2) {
                        img = GameTexture.PILL2.getRegion();
                        if (Main.getSettings().isCandyPills()) {
                            img = GameTexture.KONFETA2.getRegion();
                        }
                    }
                    if (powerup == 1) {
                        img = GameTexture.PILL1.getRegion();
                        if (Main.getSettings().isCandyPills()) {
                            img = GameTexture.KONFETA1.getRegion();
                        }
                    }
                }
                batch.draw(img, wobbleX - radius, wobbleY - radius, radius, radius, radius * imgSize, radius * imgSize, 1, 1, spin);
            }
        }
    }

    /**
     * Starts the merge: records the eater as parent, turns on the merge slide in update() and
     * shrinks the target radius to 0. Repeat calls while merging are ignored, and a null eater
     * throws. setPosition cancels the merge.
     */
    public final void setEatenBy(final Blob blob) {
        if (merging) {
            return;
        }

        if (blob == null) {
            throw new NullPointerException("Blob is null");
        }
        parent = blob;

        merging = true;
        setSize(0f);
    }

    /**
     * Unregisters from the world renderer if one exists; update() and isExpired() both reach this.
     */
    protected void die() {
        WorldRenderer world = Main.getScreens().getWorldRenderer();
        if (world != null) {
            world.removeCell(this);
        }
    }

    public final int getId() {
        return id;
    }

    public final float getX() {
        return position.x;
    }

    public final float getY() {
        return position.y;
    }

    public final void setEffect(final int power) {
        powerup = power;
    }

    /**
     * Returns a copy so callers cannot move the cell through the result.
     */
    public final Vector2 getPosition() {
        return position.cpy();
    }

    /**
     * Takes a new server position. Two updates within 1/30 s set velocity from the jump, capped to
     * length 5 because limit2 bounds the squared length by 25: a jump of (6, 8) becomes (3, 4). A
     * gap over 0.5 s clears it.
     */
    public final void setPosition(final float x, final float y) {
        if (moveTimer <= (1f / 30f)) {
            // The jump is measured from the old target, not the drawn position, so the velocity
            // follows server steps.
            velocity.set(x - target.x, y - target.y).limit2(25f);
        } else if (moveTimer > 0.5f) {
            velocity.setZero();
        }

        target.set(x, y);
        moveTimer = 0;

        merging = false;

        // A position update revives a cell that was fading out.
        if (dying) {
            setAlpha(1f);
            alpha = 1f;
        }
    }

    /**
     * Current animated radius; getSize returns the target instead.
     */
    public final float getRadius() {
        return radius;
    }

    public final float getSize() {
        return targetRadius;
    }

    /**
     * Mass is ceil(r²/100): radius 100 gives 100, and 141 gives ceil(198.81) = 199.
     */
    public final int getTargetMass() {
        return (int) MathUtils.ceil((targetRadius * targetRadius) / 100f);
    }

    public final int getMass() {
        return (int) MathUtils.ceil((radius * radius) / 100f);
    }

    /**
     * Sets a new target radius. A change while an animation is running halves the progress, for
     * example 0.6 to 0.3, instead of restarting the slow sineIn start from 0.
     */
    public final void setSize(final float radius) {
        if (targetRadius == radius) {
            return;
        }

        targetRadius = radius;
        if (radiusLerp < 1f) {
            // Animation is already running.
            radiusLerp /= 2f;
            return;
        }

        radiusLerp = 0f;
    }

    /**
     * Keeps the given Color object itself, and draw() writes alpha into it.
     */
    public final void setColor(final Color color) {
        if (color == null) {
            throw new IllegalArgumentException("Color is null");
        }
        this.color = color;
    }

    public final CellType getType() {
        return cellType;
    }

    public final void setType(final CellType cellType) {
        if (cellType == null) {
            throw new IllegalArgumentException("CellType is null");
        }
        this.cellType = cellType;
    }

    /**
     * Sets selected, which drives the preview rules and name visibility in draw().
     */
    public final void setSpecial(final boolean val) {
        selected = val;
    }

    public final String getName() {
        return name;
    }

    /**
     * Setting the same name again does nothing; a new name triggers a skin lookup.
     */
    public final void setName(final String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name is null");
        }

        if (this.name != null && this.name.equals(name)) {
            return;
        }
        this.name = name;

        updateSkin();
    }

    /**
     * Gives PLACEHOLDER while the media store is not loaded so update() retries. An empty or
     * unknown name gives EMPTY.
     */
    private void updateSkin() {
        if (!Main.getMediaStore().isLoaded()) {
            skin = Skin2.PLACEHOLDER;
            return;
        }

        if (name.length() == 0) {
            skin = Skin2.EMPTY;
            return;
        }

        Skin2 foundSkin;
        if ((foundSkin = Main.getMediaStore().findSkin(name)) != null) {
            skin = foundSkin;
            return;
        }

        skin = Skin2.EMPTY;
    }

    public final boolean isOwn() {
        return local;
    }

    /**
     * Sets local, which isOwn returns and which the SNAKEHERO name and mass checks read.
     */
    public final void setSpiky(final boolean val) {
        local = val;
    }

    /**
     * Sets flashing, which draw() shows as a red fill once and then clears.
     */
    public final void setInZone(boolean val) {
        flashing = val;
    }

    public final void setTeam(final int num) {
        team = num;
    }

    public final void setVariant(final int num) {
        variant = num;
    }

    public final void setBase(boolean val) {
        teamBase = val;
    }

    public final int getSkinId() {
        return skinId;
    }

    /**
     * Sets skinId, the first image source tried in draw().
     */
    public final void setScore(final int val) {
        skinId = val;
    }

    public final int getTextureId() {
        return textureId;
    }

    /**
     * Sets textureId and resets rotation. An unchanged id does nothing.
     */
    public final void setSkin(final int val) {
        if (val == textureId) {
            return;
        }
        textureId = val;
        rotation = 0f;

        // Only players update skinSettings; other cell types keep their previous settings.
        if (cellType == CellType.PLAYER) {
            Clan skinSetting;
            if ((skinSetting = Main.getMediaStore().findClan(val)) != null) {
                skinSettings = skinSetting;
                return;
            }
            skinSettings = Clan.NONE;
        }
    }

    public final boolean isVisible() {
        if (alpha > 0f) {
            return true;
        }
        return false;
    }

    /**
     * Sets the fade target. With smooth disappearance, alpha eases in update(); otherwise it
     * changes at once. A value of zero or below marks the cell as dying, repeat zeros while dying
     * are ignored, and a positive value clears dying.
     */
    public final void setAlpha(final float val) {
        if (dying && val <= 0f) {
            return;
        }

        if (Main.getSettings().isSmoothBlobsDisappearance()) {
            targetAlpha = val;
        } else {
            targetAlpha = val;
            alpha = val;
        }

        if (val <= 0f) {
            dying = true;
            return;
        }
        dying = false;
    }

    /**
     * Returns false in this class. The glow and the skin cache lookups pass its result along.
     */
    public boolean isHidden() {
        return false;
    }

    public Vector2 getOffset() {
        return null;
    }

    /**
     * Restarts the three-second clock that isExpired() checks.
     */
    public final void refresh() {
        spawnTime = new Date();
    }

    public final boolean isMerging() {
        return merging;
    }

    public final void setOutlined() {
        outlined = true;
    }

    public final boolean hasGlow() {
        return glow;
    }

    /**
     * Sets glow, which enables the hidden-cell glow and disables the variant tint glow in draw().
     */
    public final void setPartner(boolean val) {
        glow = val;
    }

    public final Blob getParent() {
        return parent;
    }

    public final Skin2 getNick() {
        return skin;
    }

    /**
     * More than 3000 ms since spawn or the last refresh removes the cell and returns true. Each
     * call allocates a new Date.
     */
    public final boolean isExpired() {
        Date now = new Date();
        final long msInSecond = 1000;
        final int bufferSeconds = 3; // Seconds after the last spawn time reset before the cell removes itself
        if (now.getTime() - spawnTime.getTime() > bufferSeconds * msInSecond) {
            die();
            return true;
        }
        return false;
    }

    /**
     * The hash depends only on id, giving 31 + id, for example 36 for id 5. It stays consistent
     * with the identity-based equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        return super.equals(obj);
    }

    /**
     * Debug text with name, id, position, current radius, colour and type.
     */
    @Override
    public String toString() {
        return name + " " + "[id=" + id + ", x=" + position.x + ", y=" + position.y + ", radius=" + radius + ", color=" + color.toString() + ", cellType=" + cellType + "]";
    }
}
