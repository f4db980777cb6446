/*
 * Builds a currency purchase panel and keeps it laid out: a black-tinted backdrop, a title window
 * and a body window centred on the camera, a group of buff widgets, and a grid of purchase views
 * picked by platform. toFront throws away every child and rebuilds the whole tree, and the
 * constructor calls it once. After that, act runs each frame: it re-centres the windows on the
 * camera and moves the purchase grid to its per-frame layout. It also makes new store views once
 * catalog prices arrive, and updates or hides the buff widgets. The window height depends on
 * whether the profile buff is active, so both methods work it out again before placing anything.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.nicks.DonateBalance;
import pw.mirivia.network.GameScreen;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class CoinShopDialog extends Group
{

    /**
     * Captured once, but its position and viewport are read again on every layout pass, so act
     * keeps the dialog following camera moves and viewport changes.
     */
    private OrthographicCamera camera = Main.getWorld().getCamera();
    private TextLabel mainWindow;
    /**
     * balanceWindow is the parent of innerWindow, donateBuffIcon and both buff labels, so those
     * are placed in balanceWindow's local coordinates, with y = 0 at its bottom edge.
     */
    private IconButton balanceWindow, innerWindow, glowBackdrop, donateBuffIcon;
    /**
     * Desktop purchase views; toFront adds them to the group only when PlatformUtil.isDesktop() is
     * true.
     */
    private Group balance30Button, balance50Button, balance100Button, balance150Button, balance200Button, balance230Button,
            balance300Button, balance400Button, balance500Button, balance1000Button, balance2000Button;
    private WrappedLabel donatePaymentLabel, donateTimeLabel;
    /**
     * iOS purchase views; added only when PlatformUtil.isIOS() is true, and hidden in favour of
     * the support message when the profile description is "2".
     */
    private Group iosBalance50Button, iosBalance160Button, iosBalance500Button, iosBalance1150Button, iosBalance1800Button,
            iosBalance3750Button;
    /**
     * Android purchase views; added only when PlatformUtil.isAndroid() is true.
     */
    private Group googleBalance50Button, googleBalance160Button, googleBalance500Button, googleBalance1150Button,
            googleBalance1800Button, googleBalance3750Button;
    /**
     * Catalog price state at the last rebuild; act compares it with the live state to notice
     * prices that arrive later, then sets it to true so the swap happens once.
     */
    private boolean pricesLoaded;
    /**
     * Extra body height: 80 while the profile buff is active, 0 otherwise; it is added to the base
     * height of 510.
     */
    private float buffHeight = 0;

    /**
     * toFront resets buffHeight and works it out again, so only the toFront call here decides the
     * first layout.
     */
    public CoinShopDialog()
    {
        if (Main.getProfile().isBuffActive())
        {
            buffHeight = 80;
        }

        toFront();
    }

    /**
     * Rebuilds instead of only raising the actor: clear() removes all children, actions and
     * listeners, so each call leaves exactly one fresh set of widgets and listeners, whatever was
     * there before.
     */
    @Override
    public final void toFront()
    {
        super.toFront();
        clear();
        // Reset first, so a buff that has run out since the last build no longer adds its 80.
        buffHeight = 0;

        if (Main.getProfile().isBuffActive())
        {
            buffHeight = 80;
        }

        // Snapshot that act compares against the catalog each frame.
        pricesLoaded = Main.getCatalog().arePricesLoaded();

        // 590 with the buff active, 510 without.
        final float windowH = 510 + buffHeight;

        // The x value centres WINDOW1 on the camera. The y value puts the title's bottom edge
        // windowH / 2 above the camera centre. Example: windowH 590 and camera y 400 give a title
        // y of 695.
        mainWindow = new TextLabel(Strings.BALANCE_REFILL.get(), FontStyle.MENU, 40, Color.WHITE,
                GameTexture.WINDOW1.getRegion(), camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.position.y + windowH / 2);

        // y = title bottom minus windowH. Continuing the example: 695 - 590 = 105, so the body
        // spans 105 to 695, is centred on the camera and meets the title's bottom edge.
        balanceWindow = new IconButton(GameTexture.WINDOW2.getRegion(),
                camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth() / 2, mainWindow.getY() - windowH);

        // Set explicitly so the body stretches to windowH whatever the WINDOW2 region height is.
        balanceWindow.setHeight(windowH);

        // x 0 and y minus its own region height put innerWindow's top edge on balanceWindow's
        // bottom edge.
        innerWindow = new IconButton(GameTexture.WINDOW3.getRegion(), 0,
                -GameTexture.WINDOW3.getRegion().getRegionHeight());

        glowBackdrop = new IconButton(GameTexture.GLOW
                .getRegion(), -100, -100);
        // Starts at -100, -100 and is 200 larger than the viewport, so it reaches 100 units past
        // every viewport edge measured from the group origin.
        glowBackdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glowBackdrop.setColor(Color.BLACK);

        // Add order is draw order: the backdrop goes first so it sits behind the windows, and the
        // purchase views added later draw on top of the body.
        addActor(glowBackdrop);
        addActor(mainWindow);
        addActor(balanceWindow);


        balanceWindow.addActor(innerWindow);

        // Buff widgets sit 50 higher on every platform except desktop.
        float offsetY = 50;
        if (PlatformUtil.isDesktop()) offsetY = 0;


        donateBuffIcon = new IconButton(GameTexture.DONATE_PTS_BUFF.getRegion());
        balanceWindow.addActor(donateBuffIcon);
        // The 96-wide icon at x 40 ends at 136, which leaves a 9-unit gap before the labels at x
        // 145.
        donateBuffIcon.setPosition(40, offsetY + -80);
        donateBuffIcon.setSize(96, 96);

        // Text is the bonus string followed by the profile's buff percent and a percent sign.
        donatePaymentLabel = new WrappedLabel(Strings.DONATE_PAYMENT_BONUS.get() + Main.getProfile().getBuffPercent() + "%", FontStyle.MENU, 28,
                Palette.TONE_04);
        // Both labels keep x 145 and are 30 apart vertically: the bonus line at offsetY - 30, the
        // time line at offsetY - 60.
        donatePaymentLabel.setPosition(145, offsetY + -30);
        balanceWindow.addActor(donatePaymentLabel);

        donateTimeLabel = new WrappedLabel(Strings.DONATE_TIME_REMAINING.get(), FontStyle.MENU, 28, Palette.TONE_04);
        donateTimeLabel.setPosition(145, offsetY + -60);
        balanceWindow.addActor(donateTimeLabel);

        // Views for every platform are created on each rebuild; the platform checks below decide
        // which set actually joins the group.
        balance30Button = DonateBalance.BALANCE_30.createView();
        balance50Button = DonateBalance.BALANCE_50.createView();
        balance100Button = DonateBalance.BALANCE_100.createView();
        balance150Button = DonateBalance.BALANCE_150.createView();
        balance200Button = DonateBalance.BALANCE_200.createView();
        balance230Button = DonateBalance.BALANCE_230.createView();
        balance300Button = DonateBalance.BALANCE_300.createView();
        balance400Button = DonateBalance.BALANCE_400.createView();
        balance500Button = DonateBalance.BALANCE_500.createView();
        balance1000Button = DonateBalance.BALANCE_1000.createView();
        balance2000Button = DonateBalance.BALANCE_2000.createView();

        iosBalance50Button = DonateBalance.BALANCE_50_IOS.createView();
        iosBalance160Button = DonateBalance.BALANCE_160_IOS.createView();
        iosBalance500Button = DonateBalance.BALANCE_500_IOS.createView();
        iosBalance1150Button = DonateBalance.BALANCE_1150_IOS.createView();
        iosBalance1800Button = DonateBalance.BALANCE_1800_IOS.createView();
        iosBalance3750Button = DonateBalance.BALANCE_3750_IOS.createView();

        googleBalance50Button = DonateBalance.BALANCE_50_GOOGLE.createView();
        googleBalance160Button = DonateBalance.BALANCE_160_GOOGLE.createView();
        googleBalance500Button = DonateBalance.BALANCE_500_GOOGLE.createView();
        googleBalance1150Button = DonateBalance.BALANCE_1150_GOOGLE.createView();
        googleBalance1800Button = DonateBalance.BALANCE_1800_GOOGLE.createView();
        googleBalance3750Button = DonateBalance.BALANCE_3750_GOOGLE.createView();

        // Built on every rebuild but added only in the iOS description branch below.
        final WrappedLabel msgLabel = new WrappedLabel("Sorry!\n\nError while purchasing the in-game currency!\n\nContact us at our Discord\nand we will help you!", FontStyle.MENU, 42, Palette.TONE_08);
        msgLabel.setWidth(400);
        msgLabel.setMaxLines(1);
        // getX(8) is balanceWindow's left edge (scene2d left alignment), and alignment 1 centres
        // the label on the given point.
        msgLabel.setPosition(balanceWindow.getX(8) + 310, mainWindow.getY() - msgLabel.getHeight() + 170, 1);

        final IconButton discordButton = new IconButton(GameTexture.SOC_DISCORD.getRegion());
        // After the centred placement, msgLabel.getY() is the label's bottom edge, so the 96-tall
        // icon's top ends 4 units below the label.
        discordButton.setPosition(balanceWindow.getX(8) + 260, msgLabel.getY() - 100);
        discordButton.setSize(96, 96);


        // Two rows of three views, centred on balanceWindow's centre (alignment 1) with columns at
        // -180, 0 and +180 and rows at +170 and -20. act replaces these positions from the first
        // frame on.
        if (PlatformUtil.isAndroid())
        {
            googleBalance50Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) + 170, 1);
            googleBalance160Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) + 170, 1);
            googleBalance500Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) + 170, 1);

            googleBalance1150Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) - 20, 1);
            googleBalance1800Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) - 20, 1);
            googleBalance3750Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) - 20, 1);

            addActor(googleBalance50Button);
            addActor(googleBalance160Button);
            addActor(googleBalance500Button);
            addActor(googleBalance1150Button);
            addActor(googleBalance1800Button);
            addActor(googleBalance3750Button);
        }

        if (PlatformUtil.isIOS())
        {
            iosBalance50Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) + 170, 1);
            iosBalance160Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) + 170, 1);
            iosBalance500Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) + 170, 1);

            iosBalance1150Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) - 20, 1);
            iosBalance1800Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) - 20, 1);
            iosBalance3750Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) - 20, 1);

            addActor(iosBalance50Button);
            addActor(iosBalance160Button);
            addActor(iosBalance500Button);
            addActor(iosBalance1150Button);
            addActor(iosBalance1800Button);
            addActor(iosBalance3750Button);
        }

        // Three rows 190 apart with columns at -170, 0 and +170. The last row's two views at -85
        // and +85 centre that pair under the three columns.
        if (PlatformUtil.isDesktop())
        {
            balance50Button.setPosition(balanceWindow.getX(1) - 170, balanceWindow.getY(1) + 190, 1);
            balance100Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) + 190, 1);
            balance150Button.setPosition(balanceWindow.getX(1) + 170, balanceWindow.getY(1) + 190, 1);

            balance200Button.setPosition(balanceWindow.getX(1) - 170, balanceWindow.getY(1), 1);
            balance300Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1), 1);
            balance500Button.setPosition(balanceWindow.getX(1) + 170, balanceWindow.getY(1), 1);

            balance1000Button.setPosition(balanceWindow.getX(1) - 85, balanceWindow.getY(1) - 190, 1);
            balance2000Button.setPosition(balanceWindow.getX(1) + 85, balanceWindow.getY(1) - 190, 1);

            addActor(balance50Button);
            addActor(balance100Button);
            addActor(balance150Button);
            addActor(balance200Button);
            addActor(balance300Button);
            addActor(balance500Button);
            addActor(balance1000Button);
            addActor(balance2000Button);
        }

        // On iOS with description "2", hide the purchase buttons and show the support message instead

        if (PlatformUtil.isIOS() && !Main.getProfile().getDescription().equals("") && Main.getProfile().getDescription().equals("2"))
        {
            balance30Button.setVisible(false);
            balance50Button.setVisible(false);
            balance100Button.setVisible(false);
            balance150Button.setVisible(false);
            balance200Button.setVisible(false);
            balance300Button.setVisible(false);
            balance500Button.setVisible(false);
            balance1000Button.setVisible(false);
            balance2000Button.setVisible(false);
            balance230Button.setVisible(false);
            balance400Button.setVisible(false);

            iosBalance3750Button.setVisible(false);
            iosBalance1800Button.setVisible(false);
            iosBalance1150Button.setVisible(false);
            iosBalance500Button.setVisible(false);
            iosBalance160Button.setVisible(false);
            iosBalance50Button.setVisible(false);
            // The support text and icon are added only in this branch; pressing the icon runs
            // ReleaseTask with this dialog.
            addActor(msgLabel);
            addActor(discordButton);
            discordButton.setPressAction(new ReleaseTask(this));
        }

        // Added after every child exists. Since clear() ran and each window is new, each window
        // ends up with exactly one listener bound to this dialog.
        glowBackdrop.addListener(new CloseClickListener(this));
        mainWindow.addListener(new FirstPlaceholderClickListener(this));
        balanceWindow.addListener(new SecondPlaceholderClickListener(this));
        innerWindow.addListener(new ThirdPlaceholderClickListener(this));
    }

    /**
     * Runs each frame and works out the geometry again from the current buff state and camera, so
     * the body grows or shrinks by 80 as soon as the buff starts or ends.
     */
    @Override
    public final void act(final float delta)
    {
        buffHeight = 0;
        if (Main.getProfile().isBuffActive())
        {
            buffHeight = 80;
        }


        // Same formula as in toFront, so the positions below match a fresh rebuild.
        final float windowH = 510 + buffHeight;

        // Re-sized each frame so a changed viewport is still covered with 100 units to spare.
        if (glowBackdrop != null)
        {
            glowBackdrop.setPosition(-100, -100);
            glowBackdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }
        if (mainWindow != null)
        {
            // The title's bottom edge stays windowH / 2 above the camera centre, as in toFront.
            mainWindow.setPosition(camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
                    camera.position.y + windowH / 2);
        }
        if (balanceWindow != null)
        {
            balanceWindow.setHeight(windowH);
            // Uses the title's y, which was just updated, so the body keeps meeting the title's
            // bottom edge.
            balanceWindow
                    .setPosition(camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth() / 2, mainWindow.getY() - windowH);
        }
        if (innerWindow != null)
        {
            innerWindow.setPosition(0, -GameTexture.WINDOW3.getRegion().getRegionHeight());
        }

        if (PlatformUtil.isAndroid())
        {
            // Only while the rebuild happened before prices were available; once the catalog
            // reports them, the six views are recreated and the flag stops this from repeating.
            if (!pricesLoaded)
            {
                if (Main.getCatalog().arePricesLoaded())
                {
                    Gdx.app.log("Coins","Prices updated, redrawing coins");

                    pricesLoaded = true;
                    googleBalance50Button = DonateBalance.BALANCE_50_GOOGLE.createView();
                    googleBalance160Button = DonateBalance.BALANCE_160_GOOGLE.createView();
                    googleBalance500Button = DonateBalance.BALANCE_500_GOOGLE.createView();
                    googleBalance1150Button = DonateBalance.BALANCE_1150_GOOGLE.createView();
                    googleBalance1800Button = DonateBalance.BALANCE_1800_GOOGLE.createView();
                    googleBalance3750Button = DonateBalance.BALANCE_3750_GOOGLE.createView();
                }
            }

            // Rows at centre +110 (150 - 40) and -100 (-20 - 80), columns still 180 apart; these
            // override the toFront positions.
            googleBalance50Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) + 150 - 40, 1);
            googleBalance160Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) + 150 - 40, 1);
            googleBalance500Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) + 150 - 40, 1);

            googleBalance1150Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) - 20 - 80, 1);
            googleBalance1800Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) - 20 - 80, 1);
            googleBalance3750Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) - 20 - 80, 1);
        }

        if (PlatformUtil.isIOS())
        {
            // Same once-only price check as on Android, applied to the iOS views.
            if (!pricesLoaded)
            {
                if (Main.getCatalog().arePricesLoaded())
                {
                    Gdx.app.log("Coins","Prices updated, redrawing coins");

                    pricesLoaded = true;

                    iosBalance50Button = DonateBalance.BALANCE_50_IOS.createView();
                    iosBalance160Button = DonateBalance.BALANCE_160_IOS.createView();
                    iosBalance500Button = DonateBalance.BALANCE_500_IOS.createView();
                    iosBalance1150Button = DonateBalance.BALANCE_1150_IOS.createView();
                    iosBalance1800Button = DonateBalance.BALANCE_1800_IOS.createView();
                    iosBalance3750Button = DonateBalance.BALANCE_3750_IOS.createView();
                }
            }

            // Same two-row layout as Android: rows at +110 and -100, columns at -180, 0 and +180.
            iosBalance50Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) + 150 - 40, 1);
            iosBalance160Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) + 150 - 40, 1);
            iosBalance500Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) + 150 - 40, 1);

            iosBalance1150Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) - 20 - 80, 1);
            iosBalance1800Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) - 20 - 80, 1);
            iosBalance3750Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) - 20 - 80, 1);
        }


        if (PlatformUtil.isDesktop())
        {
            // Half of the 80 extra height, so every desktop row moves up 40 while the buff is
            // active.
            float buffOffset = 0;
            if (Main.getProfile().isBuffActive())
            {
                buffOffset = 40;
            }


            // With the buff active, rows land at +190, 0 and -190; without it, at +150, -40 and
            // -230. Columns are at -180, 0 and +180.
            balance50Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) + 150 + buffOffset, 1);
            balance100Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) + 150 + buffOffset, 1);
            balance150Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) + 150 + buffOffset, 1);

            balance200Button.setPosition(balanceWindow.getX(1) - 180, balanceWindow.getY(1) - 40 + buffOffset, 1);
            balance300Button.setPosition(balanceWindow.getX(1), balanceWindow.getY(1) - 40 + buffOffset, 1);
            balance500Button.setPosition(balanceWindow.getX(1) + 180, balanceWindow.getY(1) - 40 + buffOffset, 1);

            // Two views at -90 and +90 centre the pair under the 180-spaced columns above.
            balance1000Button.setPosition(balanceWindow.getX(1) - 90, balanceWindow.getY(1) - 150 - 80 + buffOffset, 1);
            balance2000Button.setPosition(balanceWindow.getX(1) + 90, balanceWindow.getY(1) - 150 - 80 + buffOffset, 1);
        }



        if (Main.getProfile().isBuffActive())
        {
            // The remaining-time text is rebuilt every frame from the buff's expiry time.
            String timeLeft = GameScreen.formatTimeLeft(Main.getProfile().getBuffExpireTime());
            if (donateTimeLabel.getContent() != Strings.DONATE_TIME_REMAINING.get() + timeLeft)
            {
                donateTimeLabel.setContent(Strings.DONATE_TIME_REMAINING.get() + timeLeft);
            }
        }

        // Nothing in act shows these again; only a later toFront call creates new, visible ones.
        if (!Main.getProfile().isBuffActive())
        {
            donatePaymentLabel.setVisible(false);
            donateTimeLabel.setVisible(false);

            donateBuffIcon.setVisible(false);
        }

    }

}
