package app.detection;

import i.b.d.i_2;
import i.b.d.j_2;
import i.b.d.l_2;
import g.g.b.n.k0;

import java.nio.ByteBuffer;

public class ByteBufferRequest extends j_2 {
    public final l_2.b<ByteBuffer> responseListener;

    public ByteBufferRequest(int method, String url,
                             l_2.b<ByteBuffer> responseListener, l_2.a errorListener) {
        super(method, url, errorListener);

        this.responseListener = responseListener;
    }

    @Override
    public l_2<ByteBuffer> I(i_2 response) {
        // ByteBuffer.wrap shares response.b instead of copying it, so later changes to that array
        // show through the buffer.
        ByteBuffer result = ByteBuffer.wrap(response.b);
        return new l_2<>(result, k0.u1(response));
    }

    @Override
    public void c(Object response) {
        this.responseListener.b((ByteBuffer) response);
    }
}
