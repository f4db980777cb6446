/*
 * Character filter for the nick field that stops input at 15 characters and rejects newline
 * characters.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickFieldFilter implements TextField.TextFieldFilter
{
    private SkinEditPage page;

    NickFieldFilter(SkinEditPage page)
    {
        this.page = page;
    }

    @Override
    public final boolean acceptChar(TextField textField, char character)
    {
        // The length is checked before the new character is added, so a field already holding 15
        // characters accepts nothing more; SaveSkinAction rejects nicks over 15 as well.
        if (textField.getText().length() >= 15)
        {
            return false;
        }
        else if (character == '\n')
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
