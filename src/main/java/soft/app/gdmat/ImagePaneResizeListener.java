/*
 * Recomputes the pane's drawn size and alignment offsets from the host canvas whenever the pane is
 * resized. It works from rotatedImage's size and the keepAspect and scaleToFit flags, writing
 * results straight into the pane's fields that paintComponent reads.
 */
package soft.app.gdmat;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Listener recomputing the image layout when the ImagePane is resized
final class ImagePaneResizeListener extends ComponentAdapter {
	private ImagePane pane;

	ImagePaneResizeListener(ImagePane pane) {
		this.pane = pane;
	}

	public final void componentResized(ComponentEvent ev) {
		// With no image, all sizes become 0 so painting and later layouts see an empty image.
		if (pane.rotatedImage == null) {
			pane.imageWidth = 0;
			pane.imageHeight = 0;
			pane.drawWidth = 0;
			pane.drawHeight = 0;
			return;
		}
		pane.imageWidth = pane.rotatedImage.getWidth();
		pane.imageHeight = pane.rotatedImage.getHeight();

		int normalWidth = pane.imageWidth;
		int normalHeight = pane.imageHeight;
		int w = pane.host.getCanvasWidth() - (2 * TextBoxEditor.getMargin());
		int h = pane.host.getCanvasHeight() - (2 * TextBoxEditor.getMargin());
		int iw = 0;
		int ih = 0;

		if (pane.keepAspect) { // Keep aspect ratio case
			// Fills the width first and falls back to the height if that overflows; e.g. a 400x200
			// image in a 300x100 area gives 300x150, then 200x100.
			if (pane.scaleToFit) {
				float scaleFactor = (float) normalHeight / normalWidth;
				iw = w;
				ih = (int) (scaleFactor * w);
				if (ih > h) {
					float widthFactor = (float) normalWidth / normalHeight;
					ih = h;
					iw = (int) (widthFactor * h);
				}
			} else {
				float scaleFactor = (float) normalHeight / normalWidth;
				// Without fitting, the last drawn width is kept, or 640 on first layout, and the
				// height follows the aspect ratio.
				iw = (pane.drawWidth != -1 ? pane.drawWidth : 640);
				ih = (int) (scaleFactor * iw);
			}
		} else {
			if (pane.scaleToFit) {
				iw = w;
				ih = h;
			} else {
				if (pane.drawWidth == -1) {
					// First unfitted layout clips each side separately to 640x480, so the aspect
					// may change.
					iw = (normalWidth > 640 ? 640 : normalWidth);
					ih = (normalHeight > 480 ? 480 : normalHeight);
				} else {
					iw = pane.drawWidth;
					ih = pane.drawHeight;
				}
			}
		}

		// hAlign 1: centre, 2: right; vAlign 1: middle, 4: bottom
		pane.offsetX = (pane.hAlign == 1 ? (w - iw) / 2
				: (pane.hAlign == 2 ? w - iw : 0));
		// Offsets use the new size, so the image stays aligned as the canvas changes.
		pane.offsetY = (pane.vAlign == 1 ? (h - ih) / 2
				: (pane.vAlign == 4 ? h - ih : 0));
		pane.drawWidth = iw;
		pane.drawHeight = ih;
	}
}
