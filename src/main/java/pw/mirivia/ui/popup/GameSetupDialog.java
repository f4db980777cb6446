/*
 * Builds and runs a timed pop-up where a player picks game settings from six rows of toggle
 * buttons and then sends the choice. The constructor stores the starting choice numbers and calls
 * toFront, which discards and recreates every actor, colouring green the button whose number
 * matches each stored choice. The virus, duration, cell-size and physics press handlers recolour
 * their row and write the new number straight back into the matching protected field. act runs a
 * countdown that relabels the send button each frame and finally removes the dialog from its
 * parent.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class GameSetupDialog extends Group {

	/**
	 * Initialised as a field, so it is set before the constructor body calls toFront, which reads
	 * the camera's position and viewport size.
	 */
	private OrthographicCamera camera = Main.getWorld().getCamera();
	
	private TextLabel titleLabel;
	private IconButton panel, panelBorder;
	private IconButton glow;
	private Table optionTable; 
	
	private TextLabel sendButton;
	
	/**
	 * Each choice is the 1-based index of the selected button in its row: 1 to 3 for three-button
	 * rows, 1 to 2 for pairs. Any other number leaves the whole row blue, because the switches
	 * below have no default case.
	 */
	protected int presetChoice, mapSizeChoice, modeChoice, virusChoice, durationChoice, cellSizeChoice, physicsChoice;
	
	/**
	 * Seconds left before the dialog closes itself; act subtracts each frame's delta from it.
	 */
	private float remainingTime; 
	

	public GameSetupDialog(int presetChoice, int mapSizeChoice, int modeChoice, int virusChoice, int durationChoice, int cellSizeChoice, int physicsChoice) {

		this.presetChoice = presetChoice;
		this.mapSizeChoice = mapSizeChoice;
		this.modeChoice = modeChoice;
		this.virusChoice = virusChoice;
		this.durationChoice = durationChoice;
		this.cellSizeChoice = cellSizeChoice;
		this.physicsChoice = physicsChoice;
		// Starting at 21 makes the first label read 20, since act subtracts delta before
		// truncating (21 - 0.016 = 20.984, shown as 20).
		remainingTime = 21f;
		
		// Must run after the choice fields are assigned, because the rebuild colours the buttons
		// from them.
		this.toFront();
	}


	// Rebuilds the whole dialog every time it is brought to the front.
	@Override
	public void toFront() {
		
		super.toFront();
		// Drops the actors of any earlier build so repeated calls do not stack duplicate rows;
		// remainingTime is not reset here, so the countdown carries on across rebuilds.
		clear();

		// The title is centred horizontally on the camera and placed 230 units above the camera's
		// centre.
		titleLabel = new TextLabel(Strings.WINNTER_VOTE_MENU.getText(), FontStyle.MENU, 40f, Color.WHITE, GameTexture.WINDOW1.getRegion(), 
				camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth()/2, camera.position.y + 230f);
		// The panel starts 460 below the title's y and is 460 tall, so its top edge lines up with
		// the title's bottom.
		panel = new IconButton(GameTexture.WINDOW2.getRegion(), camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth()/2 , titleLabel.getY() - 460f);
		panel.setHeight(460f);
		// In panel coordinates, a y of minus its own height places the border strip directly under
		// the panel's bottom edge.
		panelBorder = new IconButton(GameTexture.WINDOW3.getRegion(), 0f, -GameTexture.WINDOW3.getRegion().getRegionHeight());
		// The backdrop is 200 wider and taller than the viewport and shifted by -100, so it
		// overhangs each viewport edge by 100 units.
		glow = new IconButton(GameTexture.GLOW.getRegion(), -100f, -100f);
		glow.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
		glow.setColor(Color.BLACK);

		optionTable = new Table();
		// Rows stack from the panel's top-left corner rather than the table's default centring.
		optionTable.top(); optionTable.left();
		optionTable.setSize(panel.getWidth(), panel.getHeight());
		
		// Add order is draw order: the black backdrop goes first so the title and panel render on
		// top of it.
		addActor(glow);
		addActor(titleLabel);
		addActor(panel);
		panel.addActor(panelBorder);
		panel.addActor(optionTable);
		
		
// MAP_SIZE row
		final WrappedLabel MapSizeLabel = new WrappedLabel (Strings.MAP_SIZE.getText(), FontStyle.MENU, 20f, Palette.TONE_06);
		MapSizeLabel.setPosition(30f, 0f,Align.left);
		
		final TextLabel smallButton = new TextLabel (Strings.SMALL.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		smallButton.setSize(130f,50f);
		// With Align.right the x sets each button's right edge. Edges at width-290, width-160 and
		// width-30, with 130-wide buttons, lay the three buttons end to end, the last ending 30
		// units inside the panel.
		smallButton.setPosition(panel.getWidth()-290f, 0f, Align.right);
		
		final TextLabel mediumButton = new TextLabel (Strings.MEDIUM.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		mediumButton.setSize(130f,50f);
		mediumButton.setPosition(panel.getWidth()-160f, 0f, Align.right);
		
		final TextLabel largeButton = new TextLabel (Strings.LARGE.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		largeButton.setSize(130f,50f);
		largeButton.setPosition(panel.getWidth()-30f, 0f, Align.right);
		
		
		smallButton.setPressAction(new PresetOneRunnable(this, smallButton, mediumButton, largeButton));
		mediumButton.setPressAction( new PresetTwoRunnable(this, smallButton, mediumButton, largeButton));			
		largeButton.setPressAction( new PresetThreeRunnable(this, smallButton, mediumButton, largeButton));
		
		// Only the button matching the stored choice turns green; the rest keep the blue region
		// they were created with.
		switch (mapSizeChoice){
		case 1: 
			smallButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 2: 
			mediumButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 3: 
			largeButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		}
		
		Group mapSizeTable = new Group();
		// Each row is a plain Group 50 units high, so its children keep the absolute coordinates
		// set above instead of being laid out by the table.
		mapSizeTable.setSize(panel.getWidth(), 50f);
		mapSizeTable.addActor(MapSizeLabel);
		mapSizeTable.addActor(smallButton);
		mapSizeTable.addActor(mediumButton);
		mapSizeTable.addActor(largeButton);
		
// MODE row
		final WrappedLabel ModeLabel = new WrappedLabel (Strings.MODE.getText(), FontStyle.MENU, 20f, Palette.TONE_06);
		ModeLabel.setPosition(30f, 0f,Align.left);
		
		final TextLabel ffaButton = new TextLabel ("FFA", FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		ffaButton.setSize(160f,50f);
		// For 160-wide pair buttons, width - 2*160 + 60 = width-260, and the next button's right
		// edge is width-100, exactly one button width apart.
		ffaButton.setPosition(panel.getWidth()-ffaButton.getWidth()*2+60f, 0f, Align.right);
		
		final TextLabel megaSplitButton = new TextLabel ("MegaSplit", FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		megaSplitButton.setSize(160f,50f);
		megaSplitButton.setPosition(panel.getWidth()-megaSplitButton.getWidth()+60f, 0f, Align.right);
		
		ffaButton.setPressAction(new PairPresetOneRunnable(this, ffaButton, megaSplitButton));
		megaSplitButton.setPressAction(new PairPresetTwoRunnable(this, ffaButton, megaSplitButton));			
		
		switch (modeChoice){
		case 1: 
			ffaButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 2: 
			megaSplitButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		}
		
		Group modeTable = new Group();
		modeTable.setSize(panel.getWidth(), 50f);
		modeTable.addActor(ModeLabel);
		modeTable.addActor(ffaButton);
		modeTable.addActor(megaSplitButton);
		
// VIRUS TYPE row
		final WrappedLabel virusLabel = new WrappedLabel (Strings.VIRUSES.getText(), FontStyle.MENU, 20f, Palette.TONE_06);
		virusLabel.setPosition(30f, 0f,Align.left);
		
		final TextLabel explodeVirusButton = new TextLabel (Strings.EXPLODE.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		explodeVirusButton.setSize(160f, 50f);
		explodeVirusButton.setPosition(panel.getWidth()-explodeVirusButton.getWidth()*2+60f, 0f, Align.right);
		
		final TextLabel pushVirusButton = new TextLabel (Strings.PUSH.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		pushVirusButton.setSize(160f, 50f);
		pushVirusButton.setPosition(panel.getWidth()-pushVirusButton.getWidth()+60f, 0f, Align.right);
		
		
		
		// The virus pair shares the mode row's geometry, so the two rows' buttons line up in
		// columns.
		explodeVirusButton.setPressAction(new ExplodeModeAction(this, explodeVirusButton, pushVirusButton));
		pushVirusButton.setPressAction( new PushModeAction(this, explodeVirusButton, pushVirusButton));			
		
		switch (virusChoice){
		case 1: 
			explodeVirusButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 2: 
			pushVirusButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		}
		
		Group virusTable = new Group();
		virusTable.setSize(panel.getWidth(), 50f);
		virusTable.addActor(virusLabel);
		virusTable.addActor(explodeVirusButton);
		virusTable.addActor(pushVirusButton);

		
// GAME DURATION row
		final WrappedLabel durationLabel = new WrappedLabel (Strings.DURATION.getText(), FontStyle.MENU, 20f, Palette.TONE_06);
		durationLabel.setPosition(30f, 0f,Align.left);
		
		final TextLabel quickDuration = new TextLabel (Strings.QUICK.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		quickDuration.setSize(130f,50f);
		// The duration row repeats the map-size offsets, so its three buttons sit in the same
		// columns.
		quickDuration.setPosition(panel.getWidth()-290f, 0f, Align.right);
		
		final TextLabel mediumDuration = new TextLabel (Strings.MEDIUM.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		mediumDuration.setSize(130f,50f);
		mediumDuration.setPosition(panel.getWidth()-160f, 0f, Align.right);
		
		final TextLabel longDuration = new TextLabel (Strings.LONG.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		longDuration.setSize(130f,50f);
		longDuration.setPosition(panel.getWidth()-30f, 0f, Align.right);
		
		
		quickDuration.setPressAction(new QuickDurationAction(this, quickDuration, mediumDuration, longDuration));
		mediumDuration.setPressAction( new MediumDurationAction(this, quickDuration, mediumDuration, longDuration));			
		longDuration.setPressAction( new LongDurationAction(this, quickDuration, mediumDuration, longDuration));
		
		switch (durationChoice){
		case 1: 
			quickDuration.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 2: 
			mediumDuration.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 3: 
			longDuration.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		}
		
		Group durationTable = new Group();
		durationTable.setSize(panel.getWidth(), 50f);
		durationTable.addActor(durationLabel);
		durationTable.addActor(quickDuration);
		durationTable.addActor(mediumDuration);
		durationTable.addActor(longDuration);
		
		
// CELL SIZE row
		final WrappedLabel cellSizeLabel = new WrappedLabel (Strings.CELL_MAX_SIZE.getText(), FontStyle.MENU, 20f, Palette.TONE_06);
		cellSizeLabel.setPosition(30f, 0f,Align.left);
		
		final TextLabel smallerCellButton = new TextLabel (Strings.SMALLER.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		smallerCellButton.setSize(130f,50f);
		// The cell-size row reuses the same 130-wide, three-column geometry.
		smallerCellButton.setPosition(panel.getWidth()-290f, 0f, Align.right);
		
		final TextLabel standardCellButton = new TextLabel (Strings.STANDARD.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		standardCellButton.setSize(130f,50f);
		standardCellButton.setPosition(panel.getWidth()-160f, 0f, Align.right);
		
		final TextLabel biggerCellButton = new TextLabel (Strings.BIGGER.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		biggerCellButton.setSize(130f,50f);
		biggerCellButton.setPosition(panel.getWidth()-30f, 0f, Align.right);
		
		
		smallerCellButton.setPressAction(new SmallerSizeAction(this, smallerCellButton, standardCellButton, biggerCellButton));
		standardCellButton.setPressAction( new StandardSizeAction(this, smallerCellButton, standardCellButton, biggerCellButton));			
		biggerCellButton.setPressAction( new BiggerSizeAction(this, smallerCellButton, standardCellButton, biggerCellButton));
		
		switch (cellSizeChoice){
		case 1: 
			smallerCellButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 2: 
			standardCellButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 3: 
			biggerCellButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		}
		
		Group cellSizeTable = new Group();
		cellSizeTable.setSize(panel.getWidth(), 50f);
		cellSizeTable.addActor(cellSizeLabel);
		cellSizeTable.addActor(smallerCellButton);
		cellSizeTable.addActor(standardCellButton);
		cellSizeTable.addActor(biggerCellButton);
		
//GAME PHYSICS row
		final WrappedLabel physicsLabel = new WrappedLabel (Strings.GAME_PHYSICS.getText(), FontStyle.MENU, 20f, Palette.TONE_06);
		physicsLabel.setPosition(30f, 0f,Align.left);
		
		final TextLabel classicButton = new TextLabel (Strings.CLASSIC_PETRI.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		classicButton.setSize(165f, 50f);
		// Physics buttons are 165 wide with a 70 offset, so their right edges fall at width-260
		// and width-95.
		classicButton.setPosition(panel.getWidth()-classicButton.getWidth()*2+70f, 0f, Align.right);
		
		final TextLabel agarioButton = new TextLabel (Strings.AGARIO_LIKE.getText(), FontStyle.MENU, 20f, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		agarioButton.setSize(165f, 50f);
		agarioButton.setPosition(panel.getWidth()-agarioButton.getWidth()+70f, 0f, Align.right);
		
		classicButton.setPressAction(new ClassicPhysicsAction(this, classicButton, agarioButton));
		agarioButton.setPressAction( new AgarioPhysicsAction(this, classicButton, agarioButton));	
		
		
		// Same selection rule as the other rows: only case 1 or 2 colours a button.
		switch (physicsChoice){
		case 1: 
			classicButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		case 2: 
			agarioButton.setRegion(GameTexture.GREEN_BUTTON.getRegion());
			break;
		}
		
		Group physicsTable = new Group();
		physicsTable.setSize(panel.getWidth(), 50f);
		physicsTable.addActor(physicsLabel);
		physicsTable.addActor(classicButton);
		physicsTable.addActor(agarioButton);
		
		
		//add options to optionTable 
		optionTable.add(mapSizeTable).align(Align.left);
		optionTable.row();
		optionTable.add(modeTable).align(Align.left).padTop(10);
		optionTable.row();
		// Duration is added before virus, so on screen it sits above the virus row even though the
		// virus row is built first; padTop(10) spaces every row after the first.
		optionTable.add(durationTable).align(Align.left).padTop(10);
		optionTable.row();
		optionTable.add(virusTable).align(Align.left).padTop(10);
		optionTable.row();
		optionTable.add(cellSizeTable).align(Align.left).padTop(10);
		optionTable.row();
		optionTable.add(physicsTable).align(Align.left).padTop(10);
		optionTable.row();
		
		
// SEND BUTTON
		sendButton = new TextLabel (Strings.SEND_MY_CHOISE.getText(), FontStyle.MENU, 34f, Color.WHITE, GameTexture.YELLOW_BUTTON.getRegion());
		// Align.center at y 0 puts the send button's centre on the panel's bottom edge, so it
		// straddles the border strip.
		sendButton.setPosition(panel.getWidth()/2, 0f, Align.center);
		sendButton.setPressAction(new SendAndRemoveRunnable(this));
		// The send button is a child of the panel rather than the table, so it is not part of the
		// row layout.
		panel.addActor(sendButton);
		
// add some event handling
		glow.addListener(new DialogClickListener(this));
		titleLabel.addListener(new BlankClickListener(this));
		panel.addListener(new BlankClickListenerTwo(this));
		panelBorder.addListener(new BlankClickListenerThree(this));	
	}

	
	
	
	
	// Counts down: shows the seconds left, then a too-late notice, then closes the dialog.
	@Override
	public void act(float delta) {
		// super.act runs first so child actors and their actions update before the countdown is
		// applied.
		super.act(delta);
		remainingTime -= delta;	

		// Above one second the label shows the truncated whole seconds, so 20.98 shows (20) and
		// 1.4 shows (1).
		if ( remainingTime > 1) {
			sendButton.setText( Strings.SEND_MY_CHOISE.getText()+ " (" + (int) remainingTime + ")");
			return;			
		} 
		// During the last second, when 0 < time ≤ 1, the label switches to the too-late text.
		if (remainingTime > 0){
			sendButton.setText( Strings.TOO_LATE.getText());
			return;
		}
		// Once the time reaches zero or below, the dialog detaches itself from its parent.
		remove();			

	}



}
