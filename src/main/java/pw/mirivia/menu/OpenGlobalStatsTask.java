package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;

/**
 * Opens the global statistics page in the browser, using the language code from the settings.
 */
final class OpenGlobalStatsTask implements Runnable
{

	private  RatingScreen owner;

	OpenGlobalStatsTask(RatingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// The language code becomes a path segment, e.g. "de" gives .../de/globalstatistics/.
		String browserLang = Main.getSettings().getLanguage().toString();
		// The statistics page has no Arabic version, so English is shown instead
		if (browserLang.equals("ar"))
		{
			browserLang = "en";
		}
		Gdx.net.openURI("https://stats-portal.example/" + browserLang + "/globalstatistics/");
	}

}
