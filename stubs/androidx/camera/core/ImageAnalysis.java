// Stand-in for CameraX's ImageAnalysis: hands each frame of the camera to the analyzer on its executor.
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    void deliver(ImageProxy frame) {
        // Every frame is handed on, even while an earlier one is still open; by default, CameraX
        // drops frames until the open one is closed.
        executor.execute(() -> analyzer.analyze(frame));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
