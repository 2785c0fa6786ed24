/*
 * Encodes frames drawn on a MediaCodec input surface into an MP4 file. The constructor configures
 * a surface-input encoder with the given bit rate, frame rate and key frame interval, starts it
 * and opens a muxer. The caller draws on inputSurface, calls drainEncoder(false) between frames,
 * calls drainEncoder(true) once at the end and then calls close. The muxer track is added only
 * when the encoder reports its output format. Sample times come from a frame counter rather than
 * from the encoder.
 */
package app.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A MediaCodec video encoder fed through its input surface, writing an MP4 file. Each frame drawn
 * on the surface lasts 1/frameRate s in the file.
 */
public class FrameEncoder {
    public final MediaCodec encoder;
    public final MediaMuxer muxer;
    public final Surface inputSurface;
    /**
     * Reused for every dequeue; it describes the latest output buffer.
     */
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public final int frameRate;
    /**
     * Stays -1 until the encoder reports its output format.
     */
    public int trackIndex = -1;
    public boolean muxerStarted;
    /**
     * Number of samples written so far; it sets each sample's timestamp.
     */
    public long frameCount;

    public FrameEncoder(String mimeType, int bitRate, int iFrameInterval, int frameRate, int width, int height, File output) {
        this.frameRate = frameRate;
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        try {
            encoder = MediaCodec.createEncoderByType(mimeType);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // createInputSurface must come after configure and before start.
            inputSurface = encoder.createInputSurface();
            encoder.start();
            muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            // An IOException from creating the encoder or the muxer becomes unchecked, so the
            // constructor throws.
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes what the encoder has ready to the file. With endOfStream the input is ended and
     * everything left is written.
     */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }
        while (true) {
            // Waits up to 10 ms (the timeout is in microseconds).
            int index = encoder.dequeueOutputBuffer(bufferInfo, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Without endOfStream an empty queue ends the drain; at the end of the stream it
                // keeps polling until the end-of-stream flag comes.
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // This comes before the first data buffer; the muxer needs its track before start.
                trackIndex = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is already part of the output format, so it is not written
                    // as a sample.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && muxerStarted) {
                    // Example: at 30 fps, frameCount 45 gives 45 * 1000000 / 30 = 1,500,000 µs.
                    bufferInfo.presentationTimeUs = frameCount++ * 1000000L / frameRate;
                    // Narrows the buffer to this sample's bytes.
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                // Every output buffer must go back to the codec, or it runs out of buffers.
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    public void close() {
        encoder.stop();
        encoder.release();
        inputSurface.release();
        // MediaMuxer.stop throws if the muxer was never started.
        if (muxerStarted) {
            muxer.stop();
        }
        muxer.release();
    }
}
