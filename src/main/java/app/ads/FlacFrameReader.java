package app.ads;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

import extractor.StreamSetup;

public final class FlacFrameReader extends StreamReader {
    public FlacSeeker currentFrame;
    public StreamInfo currentHeader;

    /**
     * Returns the block size for an audio frame, which starts with an all-ones byte, and -1 for
     * anything else. The position is reset to 0 afterwards so the packet is read again from its
     * start.
     */
    @Override
    public final long preparePayload(ParsableBytes input) {
        if ((input.data[0] & 255) == 255) {
            int i = (input.data[2] & 255) >> 4;
            // For block size codes 6 and 7 the size follows the coded frame number, so those bytes
            // are skipped first.
            if (i == 6) {
                input.skipBytes(4);
                input.readUtf8Long();
            } else if (i == 7) {
                input.skipBytes(4);
                input.readUtf8Long();
            }
            i = FlacFrameUtil.readBlockSize(i, input);
            input.setPosition(0);
            return (long) i;
        }
        return -1;
    }

    @Override
    @EnsuresNonNullIf(expression = {"#3.format"}, result = false)
    public final boolean readHeaders(ParsableBytes input, long j, StreamSetup setupData) {
        byte[] bArr = input.data;
        // The first packet seen builds the stream info and the output format.
        if (this.currentHeader == null) {
            this.currentHeader = new StreamInfo(17, bArr);
            setupData.format = this.currentHeader.buildFormat(Arrays.copyOfRange(bArr, 9, input.limit), null);
            return true;
        } else if ((bArr[0] & 127) == 3) {
            StreamInfo header = this.currentHeader;
            SeekTable seekTable = FlacMetadataReader.readSeekTable(input);
            this.currentHeader = new StreamInfo(header.minBlockSize, header.maxBlockSize, header.minFrameSize, header.maxFrameSize, header.sampleRate, header.channels, header.bitsPerSample, header.totalSamples, seekTable, header.metadata);
            this.currentFrame = new FlacSeeker(this.currentHeader, seekTable);
            return true;
        } else if ((bArr[0] & 255) != 255) {
            return true;
        } else {
            FlacSeeker seeker = this.currentFrame;
            if (seeker != null) {
                seeker.firstFrameOffset = j;
                setupData.seeker = seeker;
            }
            ((TrackFormat) setupData.format).getClass();
            return false;
        }
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        // Headers are dropped only on a full reset, so other resets keep the parsed stream info.
        if (z) {
            this.currentHeader = null;
            this.currentFrame = null;
        }
    }
}
