package app.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.editor.EditorState;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The variant value picks the action. Variant 0 swaps in a copy without the error; any other value
 * swaps in a copy with the saved result acknowledged.
 */
public final class ResetStateAction implements Function0 {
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
                    MutableStateFlow<EditorState> flowSource = this.viewModel.stateFlowSource;
                    EditorState value;
                    // This is a compare-and-set retry. If another writer replaced the state
                    // between getValue and m, the loop reads again and rebuilds the copy, so that
                    // write is not lost.
                    do {
                        value = flowSource.getValue();
                    } while (!flowSource.compareAndSet(value, EditorState.withErrorMessage(
                            (EditorState) value, null)));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Swaps in a copy with the result acknowledged, by the same retry, so that
                    // collectors see it and no other writer's copy drops it.
                    MutableStateFlow<EditorState> flowSource = this.viewModel.stateFlowSource;
                    EditorState value;
                    do {
                        value = flowSource.getValue();
                    } while (!flowSource.compareAndSet(value, EditorState.withAcknowledged(value)));
                    return Unit.INSTANCE;
                }
        }
    }
}
