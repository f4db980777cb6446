package pw.mirivia.domains;

import pw.mirivia.network.ResponseValidator;

/**
 * Stores the received DQ text.
 * 
 *
 */
final class DqTextHandler implements ResponseValidator {
	
	
	/**
	 * Link to object
	 */
	private ServerBrowser status;
	
	/**
	 * Creates new handler
	 * @param status
	 */
	DqTextHandler(ServerBrowser status) {
		this.status = status;
	}

	@Override
	public final boolean validate(final String responseText) {
		// Trimming drops surrounding whitespace and line breaks before the text is stored.
		String str = responseText.trim();
		/*
		 * Trailing marker check, result unused
		 */
		str.endsWith("x");
		/*
		 * Handle
		 */
		this.status.region = str;
		// Always accepts the response; the text is parsed later, in DqFetchTask.
		return true;
	}

}
