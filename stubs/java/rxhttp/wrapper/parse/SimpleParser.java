package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Stand-in for RxHttp's SimpleParser: the body as JSON through Gson. A subclass without arguments
 * takes its type from its type argument.
 */
public class SimpleParser<T> implements Parser<T> {
    private final Type type;

    protected SimpleParser() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public SimpleParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (type == String.class) {
            @SuppressWarnings("unchecked") T text = (T) body;
            return text;
        }
        return new Gson().fromJson(body, type);
    }
}
