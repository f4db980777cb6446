package pw.mirivia.domains;

import pw.mirivia.network.ResponseValidator;

/**
 * Parses the received game version code.
 * 
 *
 */
final class VersionCodeHandler implements ResponseValidator {
	
	
	/**
	 * Link to object
	 */
	private ServerBrowser status;

	/**
	 * Creates new validator
	 * 
	 * @param status
	 */
	VersionCodeHandler(final ServerBrowser status) {
		this.status = status;
	}

	@Override
	public boolean validate(final String responseText) {
		String str = responseText.trim();
		// A trailing "x" flags the browser and is stripped before parsing; for example "48123x"
		// flags and stores 48123.
		if(str.endsWith("x")) {
			ServerBrowser.markFlagged(this.status);
			str = str.substring(0, str.length() - 1);
		}
		// Non-numeric text throws NumberFormatException out of validate.
		this.status.version = Integer.parseInt(str);
		return true;
	}

}
