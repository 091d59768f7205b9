package app.export;

import Ya.C_2;

import app.editor.EditorState;

import app.flow.z0_2;

/**
 * The variant value picks the action. Variant 0 swaps in a copied state; any other value changes
 * the current state object directly.
 */
public final class ResetStateAction implements lb.a_2 {
    public final int variant;
    public final EditorViewModel viewModel;

    public ResetStateAction(EditorViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    z0_2 flowSource = this.viewModel.stateFlowSource;
                    Object value;
                    // This is a compare-and-set retry. If another writer replaced the state
                    // between getValue and m, the loop reads again and rebuilds the copy, so that
                    // write is not lost.
                    do {
                        value = flowSource.getValue();
                    } while (!flowSource.m(value, EditorState.copy$default(
                            (EditorState) value, false, null, null, null, null, false, null, 8159)));
                    return C_2.a;
                }
            default:
                {
                    // Updates the current state object in place.
                    EditorViewModel viewModel = this.viewModel;
                    ((EditorState) viewModel.stateFlowSource.getValue()).pending = false;
                    ((EditorState) viewModel.stateFlowSource.getValue()).acknowledged = true;
                    return C_2.a;
                }
        }
    }
}
