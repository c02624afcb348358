/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package pl.evtario.medicover.ui.dialogs;

public class MultipleChoiceMessageDialog {
}
