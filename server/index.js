// Local Parse backend for the app: the real parse-server over PostgreSQL, with the settings of the
// hosted service the app was written for (clients create classes, users are publicly readable,
// clients may send pushes). App id and client key equal the app's parse_app_id and parse_client_key.
process.env.PARSE_SERVER_LOGS_FOLDER = process.env.PARSE_SERVER_LOGS_FOLDER || 'null';
const { ParseServer } = require('parse-server');
const FileSystemAdapter = require('@parse/fs-files-adapter');
const fs = require('fs');
const path = require('path');

const port = Number(process.env.PORT || 1337);
const masterKey = process.env.PARSE_MASTER_KEY || 'karmaLocalMasterKey';

// There is no device here: this push adapter accepts android installations and delivers nothing.
const pushAdapter = {
  getValidPushTypes: () => ['android'],
  send: (data, installations) =>
    Promise.resolve(installations.map((installation) => ({ device: installation, transmitted: true }))),
};

// Uploaded files are kept in ./files, here under the git-ignored data folder.
const dataDir = path.join(__dirname, 'data');
fs.mkdirSync(dataDir, { recursive: true });
process.chdir(dataDir);

// The hosted service let clients push; parse-server wants the master key for that, added here.
function clientPush(req, res, next) {
  if (req.method === 'POST' && /^\/parse\/push\/?$/i.test(req.path)) {
    req.headers['x-parse-master-key'] = masterKey;
  }
  next();
}

ParseServer.startApp({
  databaseURI: process.env.DATABASE_URI || 'postgres://karma:karma@127.0.0.1:5433/karma',
  filesAdapter: new FileSystemAdapter(),
  appId: 'karmaLocalAppId',
  clientKey: 'karmaLocalClientKey',
  masterKey,
  serverURL: `http://127.0.0.1:${port}/parse`,
  mountPath: '/parse',
  host: '127.0.0.1',
  port,
  allowClientClassCreation: true,
  enforcePrivateUsers: false,
  push: { adapter: pushAdapter },
  middleware: clientPush,
}).then((server) => {
  console.log(server.server && server.server.listening ? `parse-server listening on ${port}` : 'parse-server not listening');
}).catch((e) => {
  console.error(e);
  process.exit(1);
});
