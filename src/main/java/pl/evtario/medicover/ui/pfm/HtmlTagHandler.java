package pl.evtario.medicover.ui.pfm;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags of the tips' HTML that Html.fromHtml leaves to a tag handler: a list starts
 * and ends its own line, items of an "ul" start with a bullet and items of an "ol" with their
 * number, and each item ends its line. Android 7 and later render "ul" and "li" themselves, so
 * there only "ol" reaches this handler. Other unknown tags are ignored.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * One entry per open list: 0 for "ul", else the number of the next "ol" item.
     */
    private final Deque<Integer> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                lists.push(tag.equalsIgnoreCase("ul") ? 0 : 1);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            startNewLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                startNewLine(output);
                if (!lists.isEmpty() && lists.peek() > 0) {
                    int number = lists.pop();
                    output.append(String.valueOf(number)).append(". ");
                    lists.push(number + 1);
                } else {
                    output.append("\u2022 ");
                }
            } else {
                startNewLine(output);
            }
        }
    }

    private void startNewLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
        }
    }

}
