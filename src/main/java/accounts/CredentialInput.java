package accounts;

import org.json.JSONObject;

/** A credential sent with a request, as the JSON the request carries. */
public interface CredentialInput {
    JSONObject toJson();
}
